package com.valrenix.mixin;

import com.valrenix.client.WallRunClient;

import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** While wall-running, the local player moves along the wall plan instead of the vanilla travel. */
@Mixin(class_1657.class)
public abstract class WallRunTravelMixin {
    @Inject(method = "travel(Lnet/minecraft/util/math/Vec3d;)V", at = @At("HEAD"), cancellable = true)
    private void tachyon$wallRun(class_243 movementInput, CallbackInfo ci) {
        // WallRunClient.travel has already moved the player when it returns true.
        if ((Object) this instanceof class_746 p && WallRunClient.travel(p)) ci.cancel();
    }
}
