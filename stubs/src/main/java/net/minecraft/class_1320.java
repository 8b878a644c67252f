// Stand-in for Minecraft's EntityAttribute (class_1320).
package net.minecraft;

/** An attribute with a default value, clamped to [min, max]. */
public class class_1320 {
    private final String translationKey;
    private final double fallback;
    private final double min;
    private final double max;

    /**
     * Minecraft keeps these range checks and the clamping in a clamped subclass, not the base
     * attribute.
     */
    public class_1320(String translationKey, double fallback, double min, double max) {
        if (min > max) throw new IllegalArgumentException("Minimum value cannot be bigger than maximum value!");
        if (fallback < min || fallback > max) throw new IllegalArgumentException("Default value cannot be outside the range!");
        this.translationKey = translationKey;
        this.fallback = fallback;
        this.min = min;
        this.max = max;
    }

    /** getDefaultValue */
    public double method_6169() { return fallback; }

    /** clamp */
    public double method_6165(double value) { return Double.isNaN(value) ? min : Math.max(min, Math.min(value, max)); }

    @Override
    public String toString() { return translationKey; }
}
