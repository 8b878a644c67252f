// Stand-in for Minecraft's TexturedButtonWidget (class_344).
package net.minecraft;

public class class_344 extends class_4185 {
}
