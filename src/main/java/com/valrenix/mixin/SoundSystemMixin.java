/*
 * Cancels sound playback at the head of class_1140.play while ClientState.stop is positive, so
 * nothing reaches the sound engine during a freeze except the three mod sounds whitelisted by
 * namespace and path.
 */
package com.valrenix.mixin;

import com.valrenix.Tachyon;
import com.valrenix.client.ClientState;

import net.minecraft.class_1113;
import net.minecraft.class_1140;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Makes the Time Stop silent: while a freeze is active (ClientState.stop > 0), block every
 * sound except the freeze's own sounds.
 */
@Mixin(class_1140.class)
public abstract class SoundSystemMixin {
    @Inject(method = "play(Lnet/minecraft/client/sound/SoundInstance;)V", at = @At("HEAD"), cancellable = true)
    private void tachyon$silence(class_1113 sound, CallbackInfo ci) {
        // A stop value of zero or below means no freeze, so every sound plays as usual.
        if (ClientState.stop <= 0) return;
        class_2960 id = sound.method_4775();
        // Both the namespace and the path must match, so a vanilla sound sharing one of these
        // paths is still cancelled.
        if (id.method_12836().equals(Tachyon.MOD_ID)) {
            String path = id.method_12832();
            if (path.equals("time_stop") || path.equals("time_stop_music") || path.equals("time_resume")) return;
        }
        ci.cancel();
    }
}
