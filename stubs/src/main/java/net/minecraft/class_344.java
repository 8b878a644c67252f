// Stand-in for Minecraft's TexturedButtonWidget (class_344).
package net.minecraft;

/** A button drawn as one texture, with no message. */
public class class_344 extends class_4185 {
    private final class_2960 texture;

    public class_344(int x, int y, int width, int height, class_2960 texture, class_4241 onPress) {
        super(x, y, width, height, class_2561.method_43470(""), onPress, field_40754);
        this.texture = texture;
    }

    @Override
    protected void method_48579(class_332 ctx, int mouseX, int mouseY, float delta) {
        ctx.method_25290(texture, method_46426(), method_46427(), 0F, 0F, width, height, width, height);
    }
}
