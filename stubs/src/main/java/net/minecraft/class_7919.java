// Stand-in for Minecraft's Tooltip (class_7919).
package net.minecraft;

public class class_7919 {
}
