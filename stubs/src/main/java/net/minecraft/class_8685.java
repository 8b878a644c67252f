// Stand-in for Minecraft's SkinTextures (class_8685).
package net.minecraft;

/** A skin: its texture and arm model. */
public record class_8685(class_2960 comp_1626, class_7920 comp_1629) {
    public enum class_7920 {
        /** SLIM */
        field_41122("slim"),
        /** WIDE */
        field_41123("default");

        private final String name;

        class_7920(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
