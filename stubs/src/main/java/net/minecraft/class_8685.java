// Stand-in for Minecraft's SkinTextures (class_8685).
package net.minecraft;

public record class_8685() {
}
