// Stand-in for Minecraft's StatusEffectInstance (class_1293).
package net.minecraft;

/** An applied status effect: type, remaining duration (-1 = infinite), amplifier and flags. */
public class class_1293 {
    private final class_6880<class_1291> type;
    private int duration;
    private final int amplifier;
    private final boolean ambient;
    private final boolean showParticles;
    private final boolean showIcon;

    public class_1293(class_6880<class_1291> type, int duration) { this(type, duration, 0); }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier) { this(type, duration, amplifier, false, true); }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this(type, duration, amplifier, ambient, showParticles, showParticles);
    }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
    }

    /** Copy of another instance. */
    public class_1293(class_1293 other) {
        this(other.type, other.duration, other.amplifier, other.ambient, other.showParticles, other.showIcon);
    }

    /** getEffectType */
    public class_6880<class_1291> method_5579() { return type; }

    /** getDuration */
    public int method_5584() { return duration; }

    /** getAmplifier */
    public int method_5578() { return amplifier; }

    /** isAmbient */
    public boolean method_5591() { return ambient; }

    /** shouldShowParticles */
    public boolean method_5581() { return showParticles; }

    /** shouldShowIcon */
    public boolean method_5592() { return showIcon; }

    /** One tick: counts down unless infinite (-1); false once expired. */
    public boolean tickDuration() {
        // Counting down is all a tick does here; vanilla's per-tick update also applies the effect
        // itself, such as regeneration healing, whenever its interval comes due.
        if (duration == -1) return true;
        if (duration > 0) duration--;
        return duration > 0;
    }

    @Override
    public String toString() {
        return type.comp_349() + " x " + (amplifier + 1) + ", Duration: " + (duration == -1 ? "infinite" : duration);
    }
}
