// Stand-in for Minecraft's MathHelper (class_3532).
package net.minecraft;

public final class class_3532 {
    private class_3532() {}

    /**
     * Exact Math.sin here, unlike Minecraft, which reads a 65536-entry lookup table, so results
     * can differ slightly.
     */
    public static float method_15374(float a) { return (float) Math.sin(a); }

    public static float method_15362(float a) { return (float) Math.cos(a); }

    public static int method_15340(int v, int min, int max) { return Math.min(Math.max(v, min), max); }

    public static float method_15363(float v, float min, float max) { return v < min ? min : Math.min(v, max); }

    public static double method_15350(double v, double min, double max) { return v < min ? min : Math.min(v, max); }

    /** lerp(delta, start, end) */
    public static double method_16436(double delta, double start, double end) { return start + delta * (end - start); }

    /** wrapDegrees into [-180, 180). */
    public static float method_15393(float deg) {
        float f = deg % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }

    /** lerpAngleDegrees(delta, start, end): along the short way round. */
    public static float method_17821(float delta, float start, float end) {
        return start + delta * method_15393(end - start);
    }
}
