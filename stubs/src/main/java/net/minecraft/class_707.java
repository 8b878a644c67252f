// Stand-in for Minecraft's ParticleFactory (class_707).
package net.minecraft;

public interface class_707<T> {
}
