// Stand-in for Minecraft's PlayerInventory (class_1661): 36 main slots and the selected hotbar slot.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    public final class_1657 field_7546;
    private final class_1799[] main = new class_1799[36];
    public int field_7545;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
        Arrays.fill(main, class_1799.field_8037);
    }

    public int method_5439() { return main.length; }
    public class_1799 method_5438(int slot) { return main[slot]; }
    public void method_5447(int slot, class_1799 stack) { main[slot] = stack; }

    /** Puts the stack into the first empty slot; false when full. */
    public boolean method_7394(class_1799 stack) {
        for (int i = 0; i < main.length; i++) if (main[i].method_7960()) { main[i] = stack; return true; }
        return false;
    }
}
