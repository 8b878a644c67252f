// Stand-in for Minecraft's EntityAttributes (class_5134).
package net.minecraft;

/** The vanilla attributes, with vanilla defaults and ranges, registered as holders. */
public final class class_5134 {
    private class_5134() {}

    /**
     * Only ten vanilla attributes are registered in this stub, while vanilla registers many more,
     * such as attack speed, luck and gravity.
     */
    public static final class_6880<class_1320> field_23724 = register("generic.armor", 0.0, 0.0, 30.0);
    public static final class_6880<class_1320> field_23721 = register("generic.attack_damage", 2.0, 0.0, 2048.0);
    public static final class_6880<class_1320> field_23717 = register("generic.follow_range", 32.0, 0.0, 2048.0);
    public static final class_6880<class_1320> field_23728 = register("generic.jump_strength", 0.42, 0.0, 32.0);
    public static final class_6880<class_1320> field_23718 = register("generic.knockback_resistance", 0.0, 0.0, 1.0);
    public static final class_6880<class_1320> field_23716 = register("generic.max_health", 20.0, 1.0, 1024.0);
    public static final class_6880<class_1320> field_23719 = register("generic.movement_speed", 0.7, 0.0, 1024.0);
    public static final class_6880<class_1320> field_49079 = register("generic.safe_fall_distance", 3.0, -1024.0, 1024.0);
    public static final class_6880<class_1320> field_47761 = register("generic.step_height", 0.6, 0.0, 10.0);
    public static final class_6880<class_1320> field_49076 = register("player.block_break_speed", 1.0, 0.0, 1024.0);

    private static class_6880<class_1320> register(String name, double fallback, double min, double max) {
        return class_2378.method_47985(class_7923.ATTRIBUTE, class_2960.method_60655("minecraft", name),
                new class_1320("attribute.name." + name, fallback, min, max));
    }
}
