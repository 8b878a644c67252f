// Stand-in for Minecraft's EntityModel (class_583).
package net.minecraft;

public abstract class class_583<T extends class_1297> {
    /** setAngles: pose the parts for this frame */
    public abstract void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress,
                                     float headYaw, float headPitch);

    /** render: the parts through the matrix stack into the consumer, tinted by ARGB color */
    public abstract void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color);

    /** The render layer this model's texture draws in. */
    public class_1921 layerFor(class_2960 texture) {
        return class_1921.method_23578(texture);
    }
}
