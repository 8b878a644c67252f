// Stand-in for Minecraft's StatusEffect (class_1291).
package net.minecraft;

/** A kind of status effect: its category and colour. */
public class class_1291 {
    private final class_4081 category;
    private final int color;

    protected class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41174.method_10221(this);
        return id != null ? id.toString() : super.toString();
    }
}
