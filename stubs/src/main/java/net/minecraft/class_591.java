// Stand-in for Minecraft's PlayerEntityModel (class_591).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_591<T extends class_1309> extends class_572<T> {
    /** left pants, right pants, left sleeve, right sleeve, jacket: the skin's outer layer */
    public final class_630 field_3482, field_3479, field_3484, field_3486, field_3483;

    /** The arm width comes from the root's layer (player or player_slim). */
    public class_591(class_630 root, boolean thinArms) {
        super(root);
        field_3482 = root.child("left_pants");
        field_3479 = root.child("right_pants");
        field_3484 = root.child("left_sleeve");
        field_3486 = root.child("right_sleeve");
        field_3483 = root.child("jacket");
    }

    /** setAngles: the biped pose, then the outer layer follows the parts under it */
    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress,
                            float headYaw, float headPitch) {
        super.method_2819(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
        field_3482.method_17138(field_3397);
        field_3479.method_17138(field_3392);
        field_3484.method_17138(field_27433);
        field_3486.method_17138(field_3401);
        field_3483.method_17138(field_3391);
    }

    @Override
    protected List<class_630> parts() {
        List<class_630> all = new ArrayList<>(super.parts());
        all.addAll(List.of(field_3482, field_3479, field_3484, field_3486, field_3483));
        return all;
    }
}
