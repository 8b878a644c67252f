package com.valrenix.mixin;

import com.valrenix.FlashLogic;
import com.valrenix.ModSounds;
import com.valrenix.StepHooks;
import com.valrenix.TemporalCloneEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Speedster footsteps: fast players (and temporal clones) make an electric crackle instead of
 * the vanilla step sound, louder and higher with horizontal speed.
 */
@Mixin(class_1297.class)
public abstract class StepSoundMixin {
    @Inject(method = "playStepSound(Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/block/BlockState;)V",
            at = @At("HEAD"), cancellable = true)
    private void tachyon$electricStep(class_2338 pos, class_2680 state, CallbackInfo ci) {
        class_1297 self = (class_1297)(Object) this;
        // Players: client-side speedster check on the client, FlashLogic on the server; clones always.
        boolean electric;
        if (self instanceof class_1657 player) {
            // On the client the check goes through StepHooks, because FlashLogic.isFast is used
            // only for server-side players here.
            electric = self.method_37908().field_9236 ? StepHooks.clientSpeedster.test(self)
                    : FlashLogic.isFast(player);
        } else {
            electric = self instanceof TemporalCloneEntity;
        }
        if (!electric) return;
        class_243 v = self.method_18798();
        double speed = Math.sqrt(v.field_1352 * v.field_1352 + v.field_1350 * v.field_1350);
        // Volume starts at 0.3 and rises 0.9 per unit of speed, capped at 0.8. It is scaled by 0.8
        // on play, so the range heard is 0.24 to 0.64. A speed of 0.4 gives 0.66, played at 0.528.
        float volume = (float) Math.min(0.8, 0.3 + speed * 0.9);
        // Pitch is 0.88 plus 0.5 per unit of speed plus up to 0.22 of random variation, capped at
        // 1.5.
        float pitch = (float) Math.min(1.5, 0.88 + speed * 0.5 + Math.random() * 0.22);
        self.method_5783(ModSounds.ELECTRIC_STEP, volume * 0.8f, pitch);
        ci.cancel(); // never the vanilla footfall
    }
}
