// Stand-in for Minecraft's TrackedData (class_2940).
package net.minecraft;

public class class_2940<T> {
}
