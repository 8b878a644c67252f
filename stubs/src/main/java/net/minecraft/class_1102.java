// Stand-in for Minecraft's AbstractSoundInstance (class_1102).
package net.minecraft;

public abstract class class_1102 implements class_1113 {
    protected final class_2960 id;
    protected final class_3419 category;
    protected final class_5819 random;
    protected float field_5442 = 1.0F; // volume
    protected float field_5441 = 1.0F; // pitch
    protected double x, y, z;
    protected boolean field_5446; // repeat
    protected int field_5451; // repeat delay
    protected class_1113.class_1114 field_5440 = class_1113.class_1114.field_5478; // attenuation
    protected boolean field_18936; // relative to the listener

    protected class_1102(class_3414 sound, class_3419 category, class_5819 random) {
        this.id = sound.method_14833();
        this.category = category;
        this.random = random;
    }

    @Override
    public class_2960 method_4775() {
        return id;
    }

    @Override
    public boolean repeats() {
        return field_5446;
    }

    /**
     * Volume and pitch are returned exactly as set. Minecraft multiplies each by that of the sound
     * file it picked from the event.
     */
    @Override
    public float method_4781() {
        return field_5442;
    }

    @Override
    public float method_4782() {
        return field_5441;
    }
}
