// Stand-in for Minecraft's BakedModelManager (class_1092): no baked models here; it is only handed to renderers.
package net.minecraft;

public class class_1092 {
}
