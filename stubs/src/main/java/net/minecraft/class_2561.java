// Stand-in for Minecraft's Text (class_2561).
package net.minecraft;

/** A chat text: literal or translatable content. */
public interface class_2561 {
    /** The plain string, translation keys resolved from the language files. */
    String getString();

    /** literal */
    static class_5250 method_43470(String text) { return new class_5250(text, null, new Object[0]); }

    /** translatable */
    static class_5250 method_43471(String key) { return new class_5250(null, key, new Object[0]); }

    /** translatable with arguments */
    static class_5250 method_43469(String key, Object... args) { return new class_5250(null, key, args); }
}
