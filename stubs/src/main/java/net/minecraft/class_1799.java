// Stand-in for Minecraft's ItemStack (class_1799).
package net.minecraft;

/** A count of one item; the empty stack has no item or a count of 0. */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0);

    private final class_1792 item;
    private int count;

    public class_1799(class_1792 item) { this(item, 1); }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    /** isEmpty */
    public boolean method_7960() { return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0; }

    /** getItem: air for the empty stack. */
    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }

    /** getCount */
    public int method_7947() { return method_7960() ? 0 : count; }

    /** setCount */
    public void method_7939(int count) { this.count = count; }

    /** decrement */
    public void method_7934(int amount) { method_7939(count - amount); }

    /** isOf */
    public boolean method_31574(class_1792 item) { return method_7909() == item; }

    /** copy */
    public class_1799 method_7972() { return method_7960() ? field_8037 : new class_1799(item, count); }

    /** A copy of this stack, then this stack emptied. */
    public class_1799 copyAndEmpty() {
        class_1799 copy = method_7972();
        method_7939(0);
        return copy;
    }

    @Override
    public String toString() { return method_7947() + " " + method_7909(); }
}
