// Stand-in for Minecraft's LivingEntityRenderer (class_922).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    /** model */
    protected M field_4737;
    /** features */
    protected final List<class_3887<T, M>> field_4738 = new ArrayList<>();
    /** Walk animation per entity: {last age, position, speed, previous speed}. */
    private final Map<class_1309, float[]> limbs = new WeakHashMap<>();

    protected class_922(class_5617.class_5618 ctx, M model, float shadowRadius) {
        super(ctx);
        this.field_4737 = model;
        this.field_4673 = shadowRadius;
    }

    /** addFeature */
    protected final boolean method_4046(class_3887<T, M> feature) {
        return field_4738.add(feature);
    }

    /** getModel */
    @Override
    public M method_4038() {
        return field_4737;
    }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_4054(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    /** render: face the body yaw, pose the model from the walk and the look, draw it and its features */
    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        float bodyYaw = class_3532.method_17821(tickDelta, entity.field_6220, entity.field_6283);
        float headYaw = class_3532.method_15393(entity.method_36454() - bodyYaw);
        float headPitch = entity.method_36455();
        float age = entity.field_6012 + tickDelta;
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180F - bodyYaw));
        // models are built Y-down and facing -Z
        matrices.method_22905(-1F, -1F, 1F);
        scale(entity, matrices);
        matrices.method_46416(0F, -1.501F, 0F);

        float[] walk = walk(entity, tickDelta);
        field_4737.method_2819(entity, walk[0], walk[1], age, headYaw, headPitch);
        if (!entity.method_5767()) {
            class_4588 buffer = vertexConsumers.getBuffer(field_4737.layerFor(method_3931(entity)));
            field_4737.method_2828(matrices, buffer, light, class_4608.field_21444, -1);
        }
        for (class_3887<T, M> feature : field_4738) {
            feature.method_4199(matrices, vertexConsumers, light, entity, walk[0], walk[1], tickDelta, age, headYaw, headPitch);
        }
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    /** Extra model scale for this kind of entity (none by default). */
    protected void scale(T entity, class_4587 matrices) {
    }

    /** {limbAngle, limbDistance}: once per tick the speed eases toward the horizontal distance moved (x4, max 1) and the angle advances by it. */
    private float[] walk(T entity, float tickDelta) {
        float[] s = limbs.computeIfAbsent(entity, e -> new float[]{e.field_6012, 0F, 0F, 0F});
        if (s[0] != entity.field_6012) {
            s[0] = entity.field_6012;
            double dx = entity.method_23317() - entity.field_6014, dz = entity.method_23321() - entity.field_5969;
            float target = Math.min(1F, (float) Math.sqrt(dx * dx + dz * dz) * 4F);
            s[3] = s[2];
            s[2] += (target - s[2]) * 0.4F;
            s[1] += s[2];
        }
        return new float[]{s[1] - s[2] * (1F - tickDelta), s[3] + (s[2] - s[3]) * tickDelta};
    }
}
