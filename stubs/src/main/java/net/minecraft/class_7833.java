// Stand-in for Minecraft's RotationAxis (class_7833).
package net.minecraft;

public interface class_7833 {
}
