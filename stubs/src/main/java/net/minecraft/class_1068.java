// Stand-in for Minecraft's DefaultSkinHelper (class_1068).
package net.minecraft;

public final class class_1068 {
}
