// Stand-in for Minecraft's BlockHitResult (class_3965).
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2338 pos;
    private final boolean missed;

    /**
     * Takes no hit side, unlike Minecraft's constructor, which also needs a Direction.
     */
    public class_3965(class_243 pos, class_2338 blockPos, boolean missed) {
        super(pos);
        this.pos = blockPos;
        this.missed = missed;
    }

    public class_2338 method_17777() { return pos; }

    @Override
    public class_240 method_17783() { return missed ? class_240.field_1333 : class_240.field_1332; }
}
