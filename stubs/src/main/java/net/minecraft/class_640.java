// Stand-in for Minecraft's PlayerListEntry (class_640).
package net.minecraft;

public class class_640 {
}
