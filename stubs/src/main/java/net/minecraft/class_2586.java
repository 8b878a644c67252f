// Stand-in for Minecraft's BlockEntity (class_2586): no block here has one, so break events get null.
package net.minecraft;

public class class_2586 {
}
