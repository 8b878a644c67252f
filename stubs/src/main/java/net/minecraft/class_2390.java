// Stand-in for Minecraft's DustParticleEffect (class_2390).
package net.minecraft;

import org.joml.Vector3f;

/** A coloured dust particle. */
public class class_2390 implements class_2394 {
    private final Vector3f color;
    private final float scale;

    public class_2390(Vector3f color, float scale) {
        this.color = color;
        this.scale = Math.max(0.01F, Math.min(scale, 4.0F));
    }

    @Override
    public class_2396<class_2390> method_10295() { return class_2398.field_11212; }

    @Override
    public String toString() { return method_10295() + " " + color.x + " " + color.y + " " + color.z + " " + scale; }
}
