// Stand-in for Minecraft's DefaultAttributeContainer (class_5132).
package net.minecraft;

public class class_5132 {
}
