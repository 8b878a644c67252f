package com.valrenix.mixin;

import com.valrenix.ModEffects;
import com.valrenix.StepHooks;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Phase-through-blocks: phasing players only collide vertically, so they slide through walls.
 *  Also blocks look changes on the client while the entity is frozen. */
@Mixin(class_1297.class)
public abstract class EntityMixin {
    // re-entry guard so our vertical-only adjust doesn't recurse into itself
    @Unique private boolean tachyon$inPhaseAdjust;

    @Shadow protected abstract class_243 method_17835(class_243 vec);

    @Inject(method = "adjustMovementForCollisions(Lnet/minecraft/util/math/Vec3d;)Lnet/minecraft/util/math/Vec3d;",
            at = @At("HEAD"), cancellable = true)
    private void tachyon$phase(class_243 movement, CallbackInfoReturnable<class_243> cir) {
        // If the nested collision call comes back through this injection, the flag lets it fall
        // through to the normal path instead of recursing.
        if (tachyon$inPhaseAdjust) return;
        class_1297 self = (class_1297)(Object) this;
        if (!(self instanceof class_1657 player) || !player.method_6059(ModEffects.PHASING)) return;
        // Run the normal collision but for vertical motion only (no horizontal pushback).
        tachyon$inPhaseAdjust = true;
        try {
            class_243 vertical = method_17835(new class_243(0.0, movement.field_1351, 0.0));
            // Horizontal movement passes through unchanged, so walls never stop a phasing player
            // but floors and ceilings still do.
            cir.setReturnValue(new class_243(movement.field_1352, vertical.field_1351, movement.field_1350));
        } finally {
            // Cleared in finally so a throwing collision call cannot leave every later call stuck
            // on the unmodified path.
            tachyon$inPhaseAdjust = false;
        }
    }

    // While a temporal freeze pins the entity on the client, swallow look changes.
    @Inject(method = "changeLookDirection(DD)V", at = @At("HEAD"), cancellable = true, require = 0)
    private void tachyon$frozenLook(double dx, double dy, CallbackInfo ci) {
        class_1297 self = (class_1297)(Object) this;
        // Applies only where field_9236 is set on the entity's world. Elsewhere, look changes
        // always go through.
        if (self.method_37908().field_9236 && StepHooks.clientFrozen.test(self)) ci.cancel();
    }
}
