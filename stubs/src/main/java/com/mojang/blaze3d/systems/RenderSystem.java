// Stand-in for Mojang's blaze3d RenderSystem: no GPU here, the blend switch is only recorded.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    public static boolean blend;

    public static void enableBlend() { blend = true; }

    public static void disableBlend() { blend = false; }

    private RenderSystem() {}
}
