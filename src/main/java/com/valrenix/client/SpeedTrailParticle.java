/*
 * A particle type whose factory builds one particle for each spawn request, passing on the
 * position, velocity and the shared sprite set. The constructor sets fixed size, colour and motion
 * values, and the light value returned ignores both the world and the tint argument.
 */
package com.valrenix.client;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

/** Short-lived, full-bright speed trail particle. */
public final class SpeedTrailParticle extends class_4003 {
    private SpeedTrailParticle(class_638 world, double x, double y, double z,
            double vx, double vy, double vz, class_4002 sprites) {
        super(world, x, y, z, vx, vy, vz);
        method_18140(sprites);
        method_3087(0.38f);
        field_3847 = 5;
        field_3841 = 0.86f;
        method_3084(1f, 0.9f, 0.5f);
        field_3844 = 0f;
        field_28786 = 0.86f;
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    @Override
    public int method_3068(float tint) {
        return 0xF000F0;
    }

    /**
     * The factory keeps the sprite set it is given and hands it to every particle; the particle
     * parameters are never read.
     */
    public static final class Factory implements class_707<class_2400> {
        private final class_4002 sprites;

        public Factory(class_4002 sprites) {
            this.sprites = sprites;
        }

        @Override
        public class_703 method_3090(class_2400 parameters, class_638 world,
                double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
            return new SpeedTrailParticle(world, x, y, z, velocityX, velocityY, velocityZ, sprites);
        }
    }
}
