/*
 * Registers the flash suit armor material and five armor items built on it. Helmet, chestplate,
 * leggings and boots go through piece, which sets durability and rarity. The accelerator
 * chestplate is built directly with a stack size of 1 and no durability setting. Registration runs
 * when the class loads, which the empty init forces.
 */
package com.valrenix;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.class_156;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1814;
import net.minecraft.class_1856;
import net.minecraft.class_2378;
import net.minecraft.class_3417;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public final class ModFlashSuit {
    /**
     * Defense by slot, keyed the same way the items below use them: boots 2, leggings 4, chest 5,
     * helmet 2, and 5 for the remaining slot. Enchantability is 22, toughness 1.0 and knockback
     * resistance 0, and the material is repaired with a single item type.
     */
    public static final class_6880<class_1741> MATERIAL = class_2378.method_47985(class_7923.field_48976, Tachyon.id("flash_suit"), new class_1741(
            class_156.method_654(new EnumMap<>(class_1738.class_8051.class), m -> {
                m.put(class_1738.class_8051.field_41937, 2);
                m.put(class_1738.class_8051.field_41936, 4);
                m.put(class_1738.class_8051.field_41935, 5);
                m.put(class_1738.class_8051.field_41934, 2);
                m.put(class_1738.class_8051.field_48838, 5);
            }), 22, class_3417.field_14581, () -> class_1856.method_8091(class_1802.field_19058),
            List.of(new class_1741.class_9196(Tachyon.id("flash_suit"))), 1.0f, 0.0f));

    /**
     * Field order matters here. MATERIAL is declared above, so it is already registered when piece
     * reads it; moving it below these fields would leave it null.
     */
    public static final class_1792 HELMET =
            piece("flash_helmet", class_1738.class_8051.field_41934);

    public static final class_1792 CHESTPLATE =
            piece("flash_chestplate", class_1738.class_8051.field_41935);

    /** Accelerator variant of the suit chestplate; does not stack. */
    public static final class_1792 CHESTPLATE_ACC = class_2378.method_10230(
            class_7923.field_41178,
            Tachyon.id("flash_chestplate_accelerator"),
            new class_1738(MATERIAL, class_1738.class_8051.field_41935,
                    new class_1792.class_1793()
                            .method_7889(1)
                            .method_7894(class_1814.field_8904)));

    public static final class_1792 LEGGINGS =
            piece("flash_leggings", class_1738.class_8051.field_41936);

    public static final class_1792 BOOTS =
            piece("flash_boots", class_1738.class_8051.field_41937);

    /**
     * Durability comes from the slot's own base value scaled by 24, so each piece lasts a
     * different amount. Rarity differs from that of the accelerator chestplate.
     */
    private static class_1792 piece(String name, class_1738.class_8051 type) {
        return class_2378.method_10230(
                class_7923.field_41178,
                Tachyon.id(name),
                new class_1738(MATERIAL, type,
                        new class_1792.class_1793()
                                .method_7895(type.method_56690(24))
                                .method_7894(class_1814.field_8903)));
    }

    public static void init() {}

}
