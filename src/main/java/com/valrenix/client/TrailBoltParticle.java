/*
 * Motionless lightning-trail particle with a random sprite, random size, random fixed angle and a
 * lifetime of 34 to 55 ticks. Each tick after the base update, it recomputes its alpha from its
 * age as 1 - t³. On a random draw, about a quarter of the time, that value is halved to give the
 * flicker.
 */
package com.valrenix.client;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

/** A stationary, flickering lightning trail particle that fades out over its lifetime. */
public final class TrailBoltParticle extends class_4003 {
    private TrailBoltParticle(class_638 world, double x, double y, double z, class_4002 sprites) {
        super(world, x, y, z, 0.0, 0.0, 0.0);
        method_18141(sprites.method_18139(field_3840));
        method_3087(0.7F + field_3840.method_43057() * 0.8F);
        // A random offset of 0 to 21 gives 34 to 55, the divisor used by the fade below.
        field_3847 = 34 + field_3840.method_43048(22);
        field_3844 = 0.0F;
        field_3852 = 0.0;
        field_3869 = 0.0;
        field_3850 = 0.0;
        field_3862 = false;
        // Both fields get the same random angle, and nothing in this class changes them later.
        field_3839 = field_3840.method_43057() * (float) (Math.PI * 2);
        field_3857 = field_3839;
    }

    @Override
    public void method_3070() {
        super.method_3070();
        float t = (float) field_3866 / field_3847;
        // The cubic fade stays high early and drops late: at t = 0.5 the base is 0.875, and at t =
        // 0.9 it is 0.271.
        field_3841 = (1.0F - t * t * t) * (field_3840.method_43057() < 0.25F ? 0.5F : 1.0F);
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    @Override
    public int method_3068(float tint) {
        return 15728880;
    }

    public static final class Factory implements class_707<class_2400> {
        private final class_4002 sprites;

        public Factory(class_4002 sprites) {
            this.sprites = sprites;
        }

        @Override
        public class_703 method_3090(
                class_2400 type, class_638 world, double x, double y, double z,
                double vx, double vy, double vz) {
            // The velocity arguments are ignored, and the constructor passes zero motion.
            return new TrailBoltParticle(world, x, y, z, sprites);
        }
    }
}
