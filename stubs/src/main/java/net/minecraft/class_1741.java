// Stand-in for Minecraft's ArmorMaterial (class_1741).
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/** Armour material: defense per piece, enchantability, equip sound, repair ingredient, texture layers, toughness, knockback resistance. */
public record class_1741(Map<class_1738.class_8051, Integer> defense, int enchantability, class_6880<class_3414> equipSound,
        Supplier<class_1856> repairIngredient, List<class_9196> layers, float toughness, float knockbackResistance) {

    /** ArmorMaterial.Layer: a texture layer named by id. */
    public record class_9196(class_2960 id, String suffix, boolean dyeable) {
        public class_9196(class_2960 id) { this(id, "", false); }
    }
}
