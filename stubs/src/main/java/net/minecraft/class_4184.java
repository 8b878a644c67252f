// Stand-in for Minecraft's Camera (class_4184).
package net.minecraft;

public class class_4184 {
}
