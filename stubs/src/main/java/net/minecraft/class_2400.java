// Stand-in for Minecraft's SimpleParticleType (class_2400).
package net.minecraft;

/** A particle type without parameters, which is its own effect. */
public class class_2400 extends class_2396<class_2400> implements class_2394 {
    public class_2400(boolean alwaysSpawn) { super(alwaysSpawn); }

    @Override
    public class_2400 method_10295() { return this; }
}
