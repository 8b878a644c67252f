// Stand-in for Minecraft's Ingredient (class_1856).
package net.minecraft;

import java.util.List;

/** A set of items a recipe or repair accepts. */
public final class class_1856 {
    public static final class_1856 field_9017 = new class_1856(List.of());

    private final List<class_1792> items;

    private class_1856(List<class_1792> items) { this.items = items; }

    /** ofItems */
    public static class_1856 method_8091(class_1792... items) { return new class_1856(List.of(items)); }

    @Override
    public String toString() { return "Ingredient" + items; }
}
