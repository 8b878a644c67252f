// Stand-in for Minecraft's Util (class_156).
package net.minecraft;

import java.util.function.Consumer;

public final class class_156 {
    private class_156() {}

    /** make: runs the initializer on the object and returns it. */
    public static <T> T method_654(T object, Consumer<? super T> initializer) {
        initializer.accept(object);
        return object;
    }
}
