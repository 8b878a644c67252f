/*
 * Stationary, full-bright portal particle. Its factory drops the spawn velocity and passes the
 * registered sprite set to the constructor, which sets the sprite, scale, timing and tint, and
 * zeroes the motion.
 */
package com.valrenix.client;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

public final class TemporalPortalParticle extends class_4003 {
    private TemporalPortalParticle(class_638 world, double x, double y, double z, class_4002 sprites) {
        super(world, x, y, z);
        method_18140(sprites);
        method_3087(1.55F);
        field_3847 = 4;
        field_3841 = 0.94F;
        method_3084(0.55F, 0.86F, 1.0F);
        // No drift: the particle stays where it was spawned.
        method_34753(0.0, 0.0, 0.0);
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    // Full brightness so the portal glows even in the dark.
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
        public class_703 method_3090(class_2400 type,
                class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
            // The velocity arguments are ignored, so every portal particle starts still.
            return new TemporalPortalParticle(world, x, y, z, sprites);
        }
    }
}
