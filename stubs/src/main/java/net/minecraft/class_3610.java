// Stand-in for Minecraft's FluidState (class_3610): empty or a water source of height 8/9.
package net.minecraft;

public final class class_3610 {
    static final class_3610 EMPTY = new class_3610(false);
    static final class_3610 WATER_SOURCE = new class_3610(true);

    private final boolean water;

    private class_3610(boolean water) { this.water = water; }

    public boolean method_15769() { return !water; }
    public boolean method_15767(class_3486.Tag tag) { return water && tag == class_3486.field_15517; }
    public float method_15763(class_1922 world, class_2338 pos) { return water ? 8.0f / 9.0f : 0.0f; }
}
