package com.valrenix;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2390;
import net.minecraft.class_2400;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

import org.joml.Vector3f;

/**
 * Particle and sound effects for the temporal clone: lightning arcs over its
 * body and the appearance, teleport and dispel transitions.
 */
public final class TemporalCloneEffects {
    private TemporalCloneEffects() {}

    /** Lightning arcs over an entity's body. Blue when the entity is a player
     *  wearing the Tachyon Accelerator. */
    public static void aura(class_3218 world, class_1297 e, int bolts) {
        class_5819 rand = world.method_8409();
        // Only a player wearing the Accelerator gets blue. Clones and every other entity use plain
        // lightning.
        class_2400 particle = (e instanceof class_1657 p && FlashLogic.wearsAccelerator(p))
                ? ModParticles.LIGHTNING_BLUE : ModParticles.LIGHTNING;
        // A zero or negative bolt count spawns nothing.
        for (int k = 0; k < bolts; k++) {
            // Each bolt lands within ±0.5 of the entity horizontally and anywhere from its base up
            // through the full method_17682() value.
            double ox = e.method_23317() + (rand.method_43058() - 0.5) * 1.0;
            double oy = e.method_23318() + rand.method_43058() * e.method_17682();
            double oz = e.method_23321() + (rand.method_43058() - 0.5) * 1.0;
            // Each call spawns one particle with zero spread and speed, so the random offsets
            // above decide where it appears.
            world.method_14199(particle, ox, oy, oz, 1, 0, 0, 0, 0);
        }
    }

    /** Bolts crackling out as the clone materialises. */
    public static void appear(class_3218 world, double x, double y, double z) {
        // There are 14 bolts in a box ±0.6 wide that reaches up to 2.0 above y.
        for (int i = 0; i < 14; i++) {
            world.method_14199(ModParticles.LIGHTNING,
                    x + (world.field_9229.method_43058() - 0.5) * 1.2,
                    y + world.field_9229.method_43058() * 2.0,
                    z + (world.field_9229.method_43058() - 0.5) * 1.2, 1, 0, 0, 0, 0);
        }
    }

    /** Bolts burst outward and a warm flash as the clone is dispelled. */
    public static void disappear(class_3218 world, double x, double y, double z) {
        // There are 18 bolts in the same ±0.6 box, here reaching only 1.9 above y.
        for (int i = 0; i < 18; i++) {
            world.method_14199(ModParticles.LIGHTNING,
                    x + (world.field_9229.method_43058() - 0.5) * 1.2,
                    y + world.field_9229.method_43058() * 1.9,
                    z + (world.field_9229.method_43058() - 0.5) * 1.2, 1, 0, 0, 0, 0);
        }
        // Fourteen warm dust particles are centred 0.9 above y with spread 0.3, 0.5, 0.3 and speed
        // 0.03. The vector sets the tint and 0.8 the size.
        world.method_14199(new class_2390(new Vector3f(1.0f, 0.85f, 0.25f), 0.8f),
                x, y + 0.9, z, 14, 0.30, 0.5, 0.30, 0.03);
    }

    /** Short spurts of lightning and a zap at a teleport point. */
    public static void teleport(class_3218 world, double x, double y, double z) {
        // There are 6 bolts in a tighter ±0.5 box that reaches up to 1.8 high.
        for (int i = 0; i < 6; i++) {
            world.method_14199(ModParticles.LIGHTNING,
                    x + (world.field_9229.method_43058() - 0.5),
                    y + world.field_9229.method_43058() * 1.8,
                    z + (world.field_9229.method_43058() - 0.5), 1, 0, 0, 0, 0);
        }
        // A null player source lets every nearby player hear the zap, at volume 0.5 and pitch 1.3.
        world.method_43128(null, x, y, z, ModSounds.ZAP,
                class_3419.field_15248, 0.5f, 1.3f);
    }

    /** Ambient trail: a light lightning aura plus a speed-trail particle. */
    public static void trail(class_3218 world, TemporalCloneEntity clone) {
        // Two bolts per call keep the ambient trail lighter than the transitions. The trail
        // particle sits 0.75 above the clone's y.
        aura(world, clone, 2);
        world.method_14199(ModParticles.SPEED_TRAIL,
                clone.method_23317(), clone.method_23318() + 0.75, clone.method_23321(),
                1, 0, 0, 0, 0);
    }
}
