/*
 * Registers six particle types, all through register. The empty init only loads the class so these
 * fields get initialized.
 */
package com.valrenix;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_7923;

public final class ModParticles {
    /**
     * Each id is the given name under the tachyon namespace, e.g. tachyon:temporal_portal.
     */
    public static final class_2400 TEMPORAL_PORTAL = register("temporal_portal");

    /** Lightning bolt particle; used for the aura. */
    public static final class_2400 LIGHTNING = register("lightning");

    public static final class_2400 LIGHTNING_TRAIL = register("lightning_trail");

    /** Blue lightning aura for players wearing the Tachyon Accelerator. */
    public static final class_2400 LIGHTNING_BLUE = register("lightning_blue");

    public static final class_2400 LIGHTNING_TRAIL_BLUE = register("lightning_trail_blue");

    public static final class_2400 SPEED_TRAIL = register("speed_trail");

    /**
     * simple(true) marks the type to always spawn, regardless of the client's particle setting or
     * distance.
     */
    private static class_2400 register(String name) {
        return class_2378.method_10230(class_7923.field_41180, Tachyon.id(name),
                FabricParticleTypes.simple(true));
    }

    private ModParticles() {}

    public static void init() {}
}
