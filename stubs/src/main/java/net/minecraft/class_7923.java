// Stand-in for Minecraft's Registries (class_7923).
package net.minecraft;

/** The game's registries. */
public final class class_7923 {
    private class_7923() {}

    public static final class_2378<class_3414> field_41172 = create("sound_event");
    public static final class_2378<class_1291> field_41174 = create("mob_effect");
    public static final class_2378<class_1299<?>> field_41177 = create("entity_type");
    public static final class_2378<class_1792> field_41178 = create("item");
    public static final class_2378<class_2396<?>> field_41180 = create("particle_type");
    public static final class_2378<class_1761> field_44687 = create("creative_mode_tab");
    public static final class_2378<class_1741> field_48976 = create("armor_material");
    /** Entity attributes. */
    public static final class_2378<class_1320> ATTRIBUTE = create("attribute");

    private static <T> class_2378<T> create(String name) { return new class_2378<>(class_2960.method_60655("minecraft", name)); }

    static {
        // Vanilla bootstrap: the vanilla content registers itself as soon as the registries exist.
        for (Class<?> c : new Class<?>[] {class_3417.class, class_1294.class, class_5134.class, class_2398.class, class_1802.class}) {
            try {
                // Forced initialisation registers each class's entries on first use of the
                // registries, whereas vanilla triggers this from its explicit bootstrap step.
                Class.forName(c.getName(), true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
