// Stand-in for Minecraft's InputUtil (class_3675): key types and GLFW key names.
package net.minecraft;

import java.util.Locale;

public final class class_3675 {
    /** Named GLFW keys besides letters and digits: GLFW code, host name, display name. */
    private static final Object[][] NAMED = {
        {32, "SPACE", "Space"}, {256, "ESCAPE", "Escape"}, {257, "ENTER", "Enter"}, {258, "TAB", "Tab"},
        {259, "BACKSPACE", "Backspace"}, {340, "LEFT_SHIFT", "Left Shift"}, {341, "LEFT_CONTROL", "Left Control"},
        {342, "LEFT_ALT", "Left Alt"}, {344, "RIGHT_SHIFT", "Right Shift"}, {345, "RIGHT_CONTROL", "Right Control"},
        {346, "RIGHT_ALT", "Right Alt"}, {262, "RIGHT", "Right Arrow"}, {263, "LEFT", "Left Arrow"},
        {264, "DOWN", "Down Arrow"}, {265, "UP", "Up Arrow"},
    };

    private class_3675() {}

    /** GLFW code of a key named as GLFW does without "GLFW_KEY_" (V, 7, SPACE, LEFT_SHIFT); -1 if unknown. */
    public static int keyCode(String name) {
        String n = name.toUpperCase(Locale.ROOT);
        if (n.startsWith("GLFW_KEY_")) n = n.substring(9);
        if (n.length() == 1 && ((n.charAt(0) >= 'A' && n.charAt(0) <= 'Z') || Character.isDigit(n.charAt(0)))) {
            return n.charAt(0); // GLFW letter and digit codes are their ASCII codes
        }
        for (Object[] k : NAMED) if (k[1].equals(n)) return (Integer) k[0];
        return -1;
    }

    /** Display name of a keyboard key, as the controls screen shows it ("V", "Space", "Left Shift"). */
    public static String keyName(int code) {
        if ((code >= 'A' && code <= 'Z') || (code >= '0' && code <= '9')) return String.valueOf((char) code);
        for (Object[] k : NAMED) if ((Integer) k[0] == code) return (String) k[2];
        return "Key " + code;
    }

    /** Key type (InputUtil.Type). */
    public enum class_307 {
        field_1668, // KEYSYM
        field_1672  // MOUSE
    }
}
