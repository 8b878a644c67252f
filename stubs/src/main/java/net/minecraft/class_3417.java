// Stand-in for Minecraft's SoundEvents (class_3417).
package net.minecraft;

/** The vanilla sound events the mod plays. */
public final class class_3417 {
    private class_3417() {}

    public static final class_6880<class_3414> field_14581 = reference("item.armor.equip_iron");
    public static final class_6880<class_3414> field_21866 = reference("item.armor.equip_netherite");
    public static final class_3414 field_14621 = register("block.stone.step");
    public static final class_3414 field_14709 = register("entity.player.levelup");
    public static final class_3414 field_15119 = register("block.enchantment_table.use");
    public static final class_3414 field_26980 = register("block.amethyst_block.chime");

    private static class_3414 register(String name) {
        class_2960 id = class_2960.method_60654(name);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    private static class_6880<class_3414> reference(String name) {
        class_2960 id = class_2960.method_60654(name);
        return class_2378.method_47985(class_7923.field_41172, id, class_3414.method_47908(id));
    }
}
