// Stand-in for Minecraft's Formatting (class_124).
package net.minecraft;

/** Chat formatting codes; colours carry their RGB value, styles have none. */
public enum class_124 {
    field_1065(/* gold */ '6', 0xFFAA00),
    field_1080(/* gray */ '7', 0xAAAAAA),
    field_1060(/* green */ 'a', 0x55FF55),
    field_1075(/* aqua */ 'b', 0x55FFFF),
    field_1061(/* red */ 'c', 0xFF5555),
    field_1054(/* yellow */ 'e', 0xFFFF55),
    field_1067(/* bold */ 'l', null),
    field_1070(/* reset */ 'r', null);

    private final char code;
    private final Integer colorValue;

    class_124(char code, Integer colorValue) {
        this.code = code;
        this.colorValue = colorValue;
    }

    /** The section-sign code, e.g. "§6". */
    @Override
    public String toString() { return "\u00a7" + code; }
}
