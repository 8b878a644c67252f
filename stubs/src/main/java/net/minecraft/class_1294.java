// Stand-in for Minecraft's StatusEffects (class_1294).
package net.minecraft;

/** The vanilla status effects the mod applies, registered as holders (no vanilla behaviour). */
public final class class_1294 {
    private class_1294() {}

    public static final class_6880<class_1291> field_5909 = register("slowness", class_4081.field_18272, 0x8BAFE0);
    public static final class_6880<class_1291> field_5910 = register("strength", class_4081.field_18271, 0xFFC700);
    public static final class_6880<class_1291> field_5916 = register("nausea", class_4081.field_18272, 0x551D4A);
    public static final class_6880<class_1291> field_5919 = register("blindness", class_4081.field_18272, 0x1F1F23);
    public static final class_6880<class_1291> field_5923 = register("water_breathing", class_4081.field_18271, 0x98DAC0);
    public static final class_6880<class_1291> field_5924 = register("regeneration", class_4081.field_18271, 0xCD5CAB);

    private static class_6880<class_1291> register(String name, class_4081 category, int color) {
        // Each effect is a plain class_1291, so vanilla attribute modifiers, such as slowness
        // cutting speed or strength raising attack damage, never apply.
        return class_2378.method_47985(class_7923.field_41174, class_2960.method_60655("minecraft", name), new class_1291(category, color));
    }
}
