/*
 * Registers the speed serum and a creative tab that lists the serum, the accelerator and all five
 * suit items. init loads the two armor classes so their items are registered too.
 */
package com.valrenix;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_7923;

public final class ModItems {
    public static final class_1792 SPEED_SERUM = class_2378.method_10230(class_7923.field_41178,
            Tachyon.id("speed_serum"),
            new SpeedSerumItem(new class_1792.class_1793()
                    .method_7889(16)
                    .method_7894(class_1814.field_8904)));

    /**
     * Declared after SPEED_SERUM so that field is set when the tab needs it. The icon and the
     * entries are given as lambdas, which read the item fields only when they are called.
     */
    public static final class_1761 GROUP = class_2378.method_10230(
            class_7923.field_44687,
            Tachyon.id("main"),
            FabricItemGroup.builder()
                    .method_47321(class_2561.method_43471("itemGroup.tachyon"))
                    .method_47320(() -> new class_1799(ModItems.SPEED_SERUM))
                    .method_47317((context, entries) -> {
                        // Items appear in the tab in the order they are added here.
                        entries.method_45421(SPEED_SERUM);
                        entries.method_45421(ModAccelerator.ITEM);
                        entries.method_45421(ModFlashSuit.HELMET);
                        entries.method_45421(ModFlashSuit.CHESTPLATE);
                        entries.method_45421(ModFlashSuit.CHESTPLATE_ACC);
                        entries.method_45421(ModFlashSuit.LEGGINGS);
                        entries.method_45421(ModFlashSuit.BOOTS);
                    })
                    .method_47324());

    /**
     * Both called methods have empty bodies. They matter only because calling them loads those
     * classes and runs their static registrations.
     */
    public static void init() {
        ModAccelerator.init();
        ModFlashSuit.init();
    }
}
