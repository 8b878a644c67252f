// Stand-in for Minecraft's DefaultAttributeContainer (class_5132).
package net.minecraft;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** The attributes an entity type has, with their base values. */
public class class_5132 {
    /** Default attributes per entity type (FabricDefaultAttributeRegistry and the vanilla types fill it). */
    public static final Map<class_1299<?>, class_5132> DEFAULTS = new HashMap<>();

    private final Map<class_6880<class_1320>, Double> baseValues;

    private class_5132(Map<class_6880<class_1320>, Double> baseValues) { this.baseValues = baseValues; }

    /** builder */
    public static class_5133 method_26861() { return new class_5133(); }

    /** Base value per attribute, in the order added. */
    public Map<class_6880<class_1320>, Double> baseValues() { return Collections.unmodifiableMap(baseValues); }

    /** DefaultAttributeContainer.Builder */
    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> baseValues = new LinkedHashMap<>();
        private boolean built;

        /** add(attribute, base) */
        public class_5133 method_26868(class_6880<class_1320> attribute, double base) {
            if (built) throw new UnsupportedOperationException("Tried to change value for default attribute instance after building");
            baseValues.put(attribute, base);
            return this;
        }

        /** add(attribute): at its default value. */
        public class_5133 method_26867(class_6880<class_1320> attribute) {
            return method_26868(attribute, attribute.comp_349().method_6169());
        }

        /** build */
        public class_5132 method_26866() {
            built = true;
            return new class_5132(new LinkedHashMap<>(baseValues));
        }
    }
}
