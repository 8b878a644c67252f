// Stand-in for Minecraft's TypedActionResult (class_1271).
package net.minecraft;

/** An action result carrying a value (the stack left in the hand). */
public class class_1271<T> {
    private final class_1269 result;
    private final T value;

    public class_1271(class_1269 result, T value) {
        this.result = result;
        this.value = value;
    }

    /** getResult */
    public class_1269 method_5467() { return result; }

    /** getValue */
    public T method_5466() { return value; }

    /** success(value, swingHand): SUCCESS when the hand swings (client side), else CONSUME. */
    public static <T> class_1271<T> method_29237(T value, boolean swingHand) {
        return new class_1271<>(swingHand ? class_1269.field_5812 : class_1269.field_21466, value);
    }

    /** pass */
    public static <T> class_1271<T> method_22430(T value) { return new class_1271<>(class_1269.field_5811, value); }

    /** fail */
    public static <T> class_1271<T> method_22431(T value) { return new class_1271<>(class_1269.field_5814, value); }
}
