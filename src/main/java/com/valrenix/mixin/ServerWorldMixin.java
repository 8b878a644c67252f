package com.valrenix.mixin;

import com.valrenix.FlashLogic;

import net.minecraft.class_1297;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Holds back server ticking of entities during a time stop or time slow, per {@link FlashLogic#shouldSkipTick}. */
@Mixin(class_3218.class)
public abstract class ServerWorldMixin {
    @Inject(method = "tickEntity(Lnet/minecraft/entity/Entity;)V", at = @At("HEAD"), cancellable = true)
    private void tachyon$timeFreeze(class_1297 entity, CallbackInfo ci) {
        if (FlashLogic.shouldSkipTick((class_3218) (Object) this, entity)) ci.cancel();
    }
}
