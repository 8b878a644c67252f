// Stand-in for Minecraft's ModelTransformationMode (class_811).
package net.minecraft;

public enum class_811 {
    /** GUI */
    field_4317
}
