// Stand-in for Minecraft's Particle (class_703).
package net.minecraft;

public abstract class class_703 {
}
