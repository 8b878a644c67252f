// Stand-in for Minecraft's Items (class_1802).
package net.minecraft;

/** The vanilla items used, as plain items in the item registry. */
public final class class_1802 {
    private class_1802() {}

    /**
     * Unlike Minecraft, every entry is a plain item, so buckets, swords and food lack their
     * special behaviour.
     */
    public static final class_1792 field_8162 = register("air", new class_1792.class_1793());
    public static final class_1792 field_8479 = register("sugar", new class_1792.class_1793());
    public static final class_1792 field_8121 = register("ladder", new class_1792.class_1793());
    public static final class_1792 field_8705 = register("water_bucket", new class_1792.class_1793().method_7889(1));
    public static final class_1792 field_8371 = register("iron_sword", new class_1792.class_1793().method_7895(250));
    public static final class_1792 field_8463 = register("golden_apple", new class_1792.class_1793().method_7894(class_1814.field_8903));
    public static final class_1792 field_19058 = register("honeycomb", new class_1792.class_1793());

    private static class_1792 register(String name, class_1792.class_1793 settings) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", name), new class_1792(settings));
    }
}
