// Stand-in for Minecraft's AttributeContainer (class_5131).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** An entity's attribute instances, made from its type's default attributes. */
public class class_5131 {
    private final Map<class_6880<class_1320>, class_1324> instances = new LinkedHashMap<>();

    public class_5131(class_5132 defaults) {
        defaults.baseValues().forEach((attr, base) -> {
            class_1324 inst = new class_1324(attr);
            inst.method_6192(base);
            instances.put(attr, inst);
        });
    }

    /** getCustomInstance: null when the entity lacks the attribute. */
    public class_1324 method_26842(class_6880<class_1320> attribute) { return instances.get(attribute); }

    /** getValue: throws for a missing attribute, as vanilla. */
    public double method_45327(class_6880<class_1320> attribute) {
        class_1324 inst = instances.get(attribute);
        if (inst == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return inst.method_6194();
    }

    /** setFrom: copies base values and modifiers of every attribute both containers have. */
    public void method_26846(class_5131 other) {
        other.instances.forEach((attr, inst) -> {
            class_1324 mine = instances.get(attr);
            if (mine != null) mine.method_26831(inst);
        });
    }
}
