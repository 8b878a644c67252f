// Stand-in for Minecraft's ArmorItem (class_1738).
package net.minecraft;

/** A piece of armour for one equipment slot. */
public class class_1738 extends class_1792 {
    private final class_6880<class_1741> material;
    private final class_8051 type;

    public class_1738(class_6880<class_1741> material, class_8051 type, class_1792.class_1793 settings) {
        super(settings);
        this.material = material;
        this.type = type;
    }

    /** getSlotType */
    public class_1304 method_7685() { return type.method_48399(); }

    /** getMaterial (the armour feature renderer reads its texture layers) */
    public class_6880<class_1741> method_7686() { return material; }

    /** use: equips the held piece into its slot; what was worn goes back to the hand, as vanilla. */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 held = user.method_5998(hand);
        class_1304 slot = method_7685();
        class_1799 worn = user.method_6118(slot);
        if (!worn.method_7960() && worn.method_7909() == held.method_7909() && worn.method_7947() == held.method_7947())
            return class_1271.method_22431(held);
        class_1799 back = worn.method_7960() ? held : worn.copyAndEmpty();
        class_1799 put = held.copyAndEmpty();
        user.method_5673(slot, put);
        return class_1271.method_29237(back, world.field_9236);
    }

    /** ArmorItem.Type: each piece's slot and base durability. */
    public enum class_8051 {
        field_41934(class_1304.field_6169, 11), // HELMET
        field_41935(class_1304.field_6174, 16), // CHESTPLATE
        field_41936(class_1304.field_6172, 15), // LEGGINGS
        field_41937(class_1304.field_6166, 13), // BOOTS
        field_48838(class_1304.field_48824, 16); // BODY

        private final class_1304 slot;
        private final int baseDurability;

        class_8051(class_1304 slot, int baseDurability) {
            this.slot = slot;
            this.baseDurability = baseDurability;
        }

        /** getEquipmentSlot */
        public class_1304 method_48399() { return slot; }

        /** getMaxDamage(multiplier) */
        public int method_56690(int multiplier) { return baseDurability * multiplier; }
    }
}
