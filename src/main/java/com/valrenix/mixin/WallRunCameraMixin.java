/*
 * Adds a camera roll on top of the yaw and pitch just set: WallRunClient.roll computes an angle
 * from them, applied about Z.
 */
package com.valrenix.mixin;

import com.valrenix.client.WallRunClient;

import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Applies the wall-run camera roll by rotating the camera around its Z axis. */
@Mixin(class_4184.class)
public abstract class WallRunCameraMixin {
    @Inject(method = "setRotation(FF)V", at = @At("TAIL"), require = 0)
    private void tachyon$roll(float yaw, float pitch, CallbackInfo ci) {
        float r = WallRunClient.roll(yaw, pitch);
        // Angles within 0.001 of zero are skipped, so the camera rotation is left as set.
        if (Math.abs(r) > 1e-3f) ((class_4184)(Object) this).method_23767().rotateZ(r);
    }
}
