/*
 * Registers the accelerator armor material and one chest item built on it. Both are static fields,
 * so registering happens when the class first loads, and the empty init exists to cause that load.
 */
package com.valrenix;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.class_156;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_1856;
import net.minecraft.class_2378;
import net.minecraft.class_3417;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public final class ModAccelerator {
    /**
     * The material is registered by reference so it comes back as a registry entry the armor item
     * can take. 25 is its enchantability, and the two trailing 0.0f values give no toughness and
     * no knockback resistance.
     */
    public static final class_6880<class_1741> MATERIAL = class_2378.method_47985(class_7923.field_48976, Tachyon.id("tachyon_accelerator"), new class_1741(
            class_156.method_654(new EnumMap<>(class_1738.class_8051.class), m -> {
                // Only field_41935, the slot ITEM is built for, gets defense (2); every other slot
                // gets 0.
                m.put(class_1738.class_8051.field_41937, 0);
                m.put(class_1738.class_8051.field_41936, 0);
                m.put(class_1738.class_8051.field_41935, 2);
                m.put(class_1738.class_8051.field_41934, 0);
                m.put(class_1738.class_8051.field_48838, 0);
            }), 25, class_3417.field_21866, () -> class_1856.field_9017,
            List.of(new class_1741.class_9196(Tachyon.id("tachyon_accelerator"))), 0.0f, 0.0f));

    /**
     * Stack size is 1, and the item takes MATERIAL, which is declared first so it is already set
     * here.
     */
    public static final class_1792 ITEM = class_2378.method_10230(class_7923.field_41178, Tachyon.id("tachyon_accelerator"), new class_1738(
            MATERIAL, class_1738.class_8051.field_41935, new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904)));

    public static void init() {}

}
