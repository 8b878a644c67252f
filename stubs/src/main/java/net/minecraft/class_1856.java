// Stand-in for Minecraft's Ingredient (class_1856).
package net.minecraft;

public final class class_1856 {
}
