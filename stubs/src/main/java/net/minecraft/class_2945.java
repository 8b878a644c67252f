// Stand-in for Minecraft's DataTracker (class_2945).
package net.minecraft;

public class class_2945 {
}
