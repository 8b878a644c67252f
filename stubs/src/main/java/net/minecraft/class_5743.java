// Stand-in for Minecraft's DustColorTransitionParticleEffect (class_5743).
package net.minecraft;

import org.joml.Vector3f;

/** A dust particle fading from one colour to another. */
public class class_5743 implements class_2394 {
    private final Vector3f from;
    private final Vector3f to;
    private final float scale;

    public class_5743(Vector3f from, Vector3f to, float scale) {
        this.from = from;
        this.to = to;
        this.scale = Math.max(0.01F, Math.min(scale, 4.0F));
    }

    @Override
    public class_2396<class_5743> method_10295() { return class_2398.field_28079; }

    @Override
    public String toString() {
        return method_10295() + " " + from.x + " " + from.y + " " + from.z + " " + scale + " " + to.x + " " + to.y + " " + to.z;
    }
}
