// Stand-in for Minecraft's Item (class_1792).
package net.minecraft;

/** An item kind, with the settings it was made with. */
public class class_1792 {
    private final int maxCount;
    private final int maxDamage;
    private final class_1814 rarity;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.maxDamage = settings.maxDamage;
        this.rarity = settings.rarity;
    }

    /** use: vanilla's default passes, leaving the held stack as is. */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id != null ? id.toString() : super.toString();
    }

    /** Item.Settings */
    public static class class_1793 {
        private int maxCount = 64;
        private int maxDamage;
        private class_1814 rarity = class_1814.field_8906;

        /** maxCount */
        public class_1793 method_7889(int count) {
            if (maxDamage > 0 && count > 1) throw new RuntimeException("Unable to have damage AND stack.");
            this.maxCount = count;
            return this;
        }

        /** maxDamage: a damageable item stacks to 1. */
        public class_1793 method_7895(int damage) {
            this.maxDamage = damage;
            this.maxCount = 1;
            return this;
        }

        /** rarity */
        public class_1793 method_7894(class_1814 rarity) {
            this.rarity = rarity;
            return this;
        }
    }
}
