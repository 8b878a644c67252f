// Stand-in for Minecraft's ParticleFactory (class_707).
package net.minecraft;

public interface class_707<T extends class_2394> {
    /** createParticle (null for none) */
    class_703 method_3090(T parameters, class_638 world, double x, double y, double z,
                          double velocityX, double velocityY, double velocityZ);
}
