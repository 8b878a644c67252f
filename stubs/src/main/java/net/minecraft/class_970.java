// Stand-in for Minecraft's ArmorFeatureRenderer (class_970).
package net.minecraft;

public class class_970<T extends class_1309, M extends class_572<T>, A extends class_572<T>> extends class_3887<T, M> {
}
