// Stand-in for Minecraft's EntityAttributeInstance (class_1324).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** An entity's attribute: base value plus modifiers by id. */
public class class_1324 {
    private final class_6880<class_1320> attribute;
    private double baseValue;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();

    public class_1324(class_6880<class_1320> attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.comp_349().method_6169();
    }

    /** setBaseValue */
    public void method_6192(double value) { baseValue = value; }

    /** getModifier: null when none has the id. */
    public class_1322 method_6199(class_2960 id) { return modifiers.get(id); }

    /** hasModifier */
    public boolean method_6196(class_2960 id) { return modifiers.containsKey(id); }

    /** addTemporaryModifier: an id can hold one modifier only. */
    public void method_26835(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.comp_2447(), modifier) != null)
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    /** addPersistentModifier: as temporary (saving is not rebuilt). */
    public void method_26837(class_1322 modifier) { method_26835(modifier); }

    /** removeModifier(id) */
    public boolean method_6200(class_2960 id) {
        return modifiers.remove(id) != null;
    }

    /** getValue: ADD_VALUE, then ADD_MULTIPLIED_BASE, then ADD_MULTIPLIED_TOTAL, clamped. */
    public double method_6194() {
        double d = baseValue;
        for (class_1322 m : modifiers.values())
            if (m.comp_2450() == class_1322.class_1323.field_6328) d += m.comp_2449();
        double e = d;
        for (class_1322 m : modifiers.values())
            if (m.comp_2450() == class_1322.class_1323.field_6330) e += d * m.comp_2449();
        for (class_1322 m : modifiers.values())
            if (m.comp_2450() == class_1322.class_1323.field_6331) e *= 1.0 + m.comp_2449();
        return attribute.comp_349().method_6165(e);
    }

    /** setFrom: copies another instance's base value and modifiers. */
    public void method_26831(class_1324 other) {
        baseValue = other.baseValue;
        modifiers.clear();
        modifiers.putAll(other.modifiers);
    }
}
