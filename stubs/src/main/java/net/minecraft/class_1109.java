// Stand-in for Minecraft's PositionedSoundInstance (class_1109).
package net.minecraft;

public class class_1109 extends class_1102 {
    /** A sound at a world position (how the client plays world sounds). */
    public class_1109(class_3414 sound, class_3419 category, float volume, float pitch, class_5819 random,
                      double x, double y, double z) {
        this(sound, category, volume, pitch, random, false, 0, class_1113.class_1114.field_5478, x, y, z, false);
    }

    private class_1109(class_3414 sound, class_3419 category, float volume, float pitch, class_5819 random,
                       boolean repeat, int repeatDelay, class_1113.class_1114 attenuation,
                       double x, double y, double z, boolean relative) {
        super(sound, category, random);
        field_5442 = volume;
        field_5441 = pitch;
        field_5446 = repeat;
        field_5451 = repeatDelay;
        field_5440 = attenuation;
        this.x = x;
        this.y = y;
        this.z = z;
        field_18936 = relative;
    }

    /** Master-category sound heard everywhere, given pitch and volume. */
    public static class_1109 method_4757(class_3414 sound, float pitch, float volume) {
        return new class_1109(sound, class_3419.MASTER, volume, pitch, class_5819.method_43047(), false, 0,
                class_1113.class_1114.field_5476, 0.0, 0.0, 0.0, true);
    }

    /** UI sound: master category at volume 0.25. */
    public static class_1109 method_4758(class_3414 sound, float pitch) {
        return method_4757(sound, pitch, 0.25F);
    }
}
