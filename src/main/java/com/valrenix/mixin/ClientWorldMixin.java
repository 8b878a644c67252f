package com.valrenix.mixin;

import com.valrenix.FlashLogic;
import com.valrenix.TemporalCloneEntity;
import com.valrenix.TimePortalEntity;
import com.valrenix.client.ClientState;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Holds back client ticking of non-living entities during a time stop or time slow. */
@Mixin(class_638.class)
public abstract class ClientWorldMixin {
    @Inject(method = "tickEntity(Lnet/minecraft/entity/Entity;)V", at = @At("HEAD"), cancellable = true)
    private void tachyon$timeFreeze(class_1297 entity, CallbackInfo ci) {
        // A stop counts only when positive, but a slow counts for any non-zero value, negative
        // included.
        boolean stop = ClientState.stop > 0;
        boolean slow = ClientState.slow != 0;
        if (!stop && !slow) return;
        // Players, clones and time portals always keep ticking.
        if (entity instanceof class_1657 || entity instanceof TemporalCloneEntity || entity instanceof TimePortalEntity) return;
        // Living entities are left to tick normally.
        if (entity instanceof class_1309) return;
        // During a slow (without a stop), other entities tick only when FlashLogic.slowRun allows it.
        if (!stop && FlashLogic.slowRun(((class_638) (Object) this).method_8510())) return;
        // Reached only for non-living entities other than players, clones and portals. That
        // happens during a stop, or during a slow on ticks that slowRun rejects.
        ci.cancel();
    }
}
