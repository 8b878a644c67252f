// Stand-in for Minecraft's BipedEntityRenderer (class_909).
package net.minecraft;

public class class_909<T extends class_1308, M extends class_572<T>> extends class_922<T, M> {
}
