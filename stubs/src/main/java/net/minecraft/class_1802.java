// Stand-in for Minecraft's Items (class_1802).
package net.minecraft;

public final class class_1802 {
}
