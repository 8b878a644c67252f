package com.valrenix.mixin;

import com.valrenix.ModEffects;
import com.valrenix.client.ClientState;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3486;
import net.minecraft.class_3610;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Client player tweaks: no block push-out or auto jump while phasing, plus the water run from level 3. */
@Mixin(class_746.class)
public abstract class ClientPlayerEntityMixin {
    /**
     * Cancelling at HEAD skips the whole push-out, so a phasing player stays inside the block
     * instead of being nudged toward open space.
     */
    @Inject(method = "pushOutOfBlocks(DD)V", at = @At("HEAD"), cancellable = true)
    private void tachyon$noPush(double x, double z, CallbackInfo ci) {
        if (((class_746) (Object) this).method_6059(ModEffects.PHASING)) ci.cancel();
    }

    /** Same as above with {@code pushOutOfBlocks()}, for auto jump. */
    @Inject(method = "autoJump(FF)V", at = @At("HEAD"), cancellable = true, require = 0)
    private void tachyon$noAutoJump(float dx, float dz, CallbackInfo ci) {
        if (((class_746) (Object) this).method_6059(ModEffects.PHASING)) ci.cancel();
    }

    /**
     * "Water run" from level 3: put the moving Speedster's feet onto the water surface. Only while
     * actually moving horizontally and not rising; clamped so deep water is never snapped to.
     */
    @Inject(method = "tick()V", at = @At("HEAD"))
    private void tachyon$waterRun(CallbackInfo ci) {
        class_746 p = (class_746) (Object) this;
        if (!ClientState.speedster || ClientState.level < 3 || p.method_5715() || p.method_6059(ModEffects.PHASING)) return;
        class_243 v = p.method_18798();
        // Stops if rising faster than 0.12 per tick, or if horizontal speed is under 0.25 per
        // tick. 0.0625 is 0.25 squared, so no square root is needed.
        if (v.field_1351 > 0.12 || (v.field_1352 * v.field_1352 + v.field_1350 * v.field_1350) < 0.0625) return;

        var level = p.method_37908();
        class_2338 feet = class_2338.method_49637(p.method_23317(), p.method_23318(), p.method_23321());
        double surface = Double.NaN;
        // Shallow probe only: a water surface at or one block below our feet.
        for (int dy = 0; dy >= -1; dy--) {
            class_2338 bp = feet.method_10086(dy);
            class_3610 fs = level.method_8316(bp);
            if (fs.method_15767(class_3486.field_15517) && level.method_8316(bp.method_10084()).method_15769()) {
                // Surface is the block's Y plus the fluid height there, so a partly filled water
                // block gives a surface below the top of the block.
                surface = bp.method_10264() + fs.method_15763(level, bp);
                break;
            }
        }
        if (Double.isNaN(surface)) return;
        // The snap happens only when the feet are between 0.8 below and 0.3 above the surface.
        if (p.method_23318() > surface + 0.3 || p.method_23318() < surface - 0.8) return; // too far / deep

        // The extra 0.001 keeps the feet just above the surface.
        p.method_5814(p.method_23317(), surface + 0.001, p.method_23321()); // stand on the water
        p.method_18800(v.field_1352, 0.0, v.field_1350);                    // kill gravity while on it
        p.method_24830(true);
        // The fall distance is cleared so time spent on the water adds nothing to it.
        p.field_6017 = 0.0f;
    }
}
