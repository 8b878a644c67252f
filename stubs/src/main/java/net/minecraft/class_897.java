// Stand-in for Minecraft's EntityRenderer (class_897).
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    /** shadowRadius */
    protected float field_4673;

    protected class_897(class_5617.class_5618 ctx) {
    }

    /** getTexture */
    public abstract class_2960 method_3931(T entity);

    /** render: the base class draws nothing itself (name tags are not part of the stand-in). */
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
    }
}
