package com.valrenix.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.valrenix.Tachyon;

import net.minecraft.class_2960;
import net.minecraft.class_332;

/** Full-screen frost overlay that fades in while Stop is active and out again afterwards. */
public final class StopAmbience {
    private static final class_2960 TEX = Tachyon.id("textures/gui/stop_ambience.png");

    private static float level;          // eased 0..~1 so the world fades in and out, not snaps
    /**
     * Set at class load, so the first frame's dt is clamped to 0.1 s.
     */
    private static long last = System.nanoTime();

    public static void draw(class_332 ctx) {
        long now = System.nanoTime();
        // clamp frame time so a hitch doesn't snap the fade
        float dt = Math.min(0.1f, (now - last) / 1.0e9f);
        last = now;
        float target = ClientState.stop > 0 ? 1f : 0f;
        // Frame-rate independent easing: at dt 0.1 s it closes about 20% of the gap (1 − e^−0.22).
        level += (target - level) * (1f - (float) Math.exp(-dt * 2.2f));
        if (level < 0.01f) {
            return;
        }
        // slow breathing pulse on the overlay's opacity
        float breathe = 0.93f + 0.07f * (float) Math.sin(now / 1.4e9);
        RenderSystem.enableBlend();
        ctx.method_51422(1f, 1f, 1f, Math.min(1f, level * breathe));
        ctx.method_25293(TEX, 0, 0, ctx.method_51421(), ctx.method_51443(), 0.0f, 0.0f, 256, 256, 256, 256);
        // Reset to opaque white so later draws are not tinted.
        ctx.method_51422(1f, 1f, 1f, 1f);
        RenderSystem.disableBlend();
    }
}
