// Stand-in for Minecraft's BipedEntityModel (class_572).
package net.minecraft;

import java.util.List;

public class class_572<T extends class_1309> extends class_583<T> {
    private static final float RAD = (float) (Math.PI / 180.0);
    /** head, hat, body, right arm, left arm, right leg, left leg */
    public final class_630 field_3398, field_3394, field_3391, field_3401, field_27433, field_3392, field_3397;

    public class_572(class_630 root) {
        field_3398 = root.child("head");
        field_3394 = root.child("hat");
        field_3391 = root.child("body");
        field_3401 = root.child("right_arm");
        field_27433 = root.child("left_arm");
        field_3392 = root.child("right_leg");
        field_3397 = root.child("left_leg");
    }

    /** setAngles: head follows the look, arms and legs swing opposite each other with the walk */
    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress,
                            float headYaw, float headPitch) {
        // Only the head look and the walk swing are posed here. Vanilla also poses sneaking,
        // riding, held-item arms, the attack swing and the idle arm sway, so entity and
        // animationProgress go unused in this stub.
        field_3398.field_3675 = headYaw * RAD;
        field_3398.field_3654 = headPitch * RAD;
        field_3398.field_3674 = 0F;
        field_3391.field_3654 = 0F;
        field_3391.field_3675 = 0F;
        float phase = limbAngle * 0.6662F;
        field_3401.field_3654 = (float) Math.cos(phase + Math.PI) * limbDistance;
        field_27433.field_3654 = (float) Math.cos(phase) * limbDistance;
        field_3392.field_3654 = (float) Math.cos(phase) * 1.4F * limbDistance;
        field_3397.field_3654 = (float) Math.cos(phase + Math.PI) * 1.4F * limbDistance;
        for (class_630 p : List.of(field_3401, field_27433, field_3392, field_3397)) {
            p.field_3675 = 0F;
            p.field_3674 = 0F;
        }
        field_3394.method_17138(field_3398);
    }

    /** The parts drawn, in order. */
    protected List<class_630> parts() {
        return List.of(field_3398, field_3391, field_3401, field_27433, field_3392, field_3397, field_3394);
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        // Vanilla shrinks and shifts the parts of baby models, but this stub draws every part at
        // full size.
        for (class_630 p : parts()) p.method_22699(matrices, vertices, light, overlay, color);
    }

    /** Copies this model's pose onto another biped model (armour follows the body). */
    public void copyStateTo(class_572<T> other) {
        other.field_3398.method_17138(field_3398);
        other.field_3394.method_17138(field_3394);
        other.field_3391.method_17138(field_3391);
        other.field_3401.method_17138(field_3401);
        other.field_27433.method_17138(field_27433);
        other.field_3392.method_17138(field_3392);
        other.field_3397.method_17138(field_3397);
    }

    public void setVisible(boolean visible) {
        for (class_630 p : parts()) p.visible = visible;
    }
}
