// Stand-in for Minecraft's ArmorMaterial (class_1741).
package net.minecraft;

public record class_1741() {
}
