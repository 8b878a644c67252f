// Stand-in for Minecraft's ClickableWidget (class_339).
package net.minecraft;

public abstract class class_339 {
}
