package com.valrenix.mixin;

import com.valrenix.FlashLogic;
import com.valrenix.ModEffects;

import net.minecraft.class_3222;
import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Server-side immunity for fast players: while {@link FlashLogic#isFast} (or phasing) the floating
 * tick counter is held at zero so they are never kicked for flying, and fast players get a much
 * higher "moved too quickly" limit.
 */
@Mixin(class_3244.class)
public abstract class ServerNetworkHandlerMixin {
    @Shadow public class_3222 field_14140;
    @Shadow private int field_14138;

    @Inject(method = "tick()V", at = @At("HEAD"))
    private void tachyon$noFloatKick(CallbackInfo ci) {
        // Reset at the start of every tick, so the counter cannot build up across ticks while fast
        // or phasing.
        if (FlashLogic.isFast(field_14140) || field_14140.method_6059(ModEffects.PHASING)) this.field_14138 = 0;
    }

    @ModifyConstant(method = "onPlayerMove(Lnet/minecraft/network/packet/c2s/play/PlayerMoveC2SPacket;)V",
            constant = @Constant(floatValue = 100.0F), require = 0)
    private float tachyon$moveLimit(float original) {
        // Only isFast raises the limit. Phasing alone keeps the original 100. With require = 0,
        // this is silently skipped if the constant is absent.
        return FlashLogic.isFast(field_14140) ? 2000.0F : original;
    }
}
