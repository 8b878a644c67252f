// Stand-in for Minecraft's ParticleTypes (class_2398).
package net.minecraft;

/** The vanilla particle types the mod spawns, registered. */
public final class class_2398 {
    private class_2398() {}

    /**
     * Only these ten types are registered, so other particle ids give null from the registry,
     * unlike Minecraft, which registers all vanilla particles.
     */
    public static final class_2400 field_11202 = simple("splash");
    public static final class_2400 field_11204 = simple("cloud");
    public static final class_2400 field_11207 = simple("end_rod");
    public static final class_2400 field_11236 = simple("explosion");
    public static final class_2400 field_11241 = simple("fishing");
    public static final class_2400 field_17909 = simple("flash");
    public static final class_2400 field_29644 = simple("electric_spark");
    public static final class_2400 field_38908 = simple("sonic_boom");
    public static final class_2396<class_2390> field_11212 = register("dust", new class_2396<>(false) {});
    public static final class_2396<class_5743> field_28079 = register("dust_color_transition", new class_2396<>(false) {});

    private static class_2400 simple(String name) { return register(name, new class_2400(false)); }

    private static <T extends class_2396<?>> T register(String name, T type) {
        return class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("minecraft", name), type);
    }
}
