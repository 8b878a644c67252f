// Stand-in for Minecraft's TextRenderer (class_327): a fixed-width font, 6 px a character, 9 px a line.
package net.minecraft;

public class class_327 {

    /** getWidth: formatting codes (§ and the next character) take no room */
    public int method_1727(String text) {
        return strip(text).length() * 6;
    }

    /** getWidth of a text */
    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }

    /** The text as shown: formatting codes removed. */
    public static String strip(String text) {
        return text.replaceAll("§.?", "");
    }
}
