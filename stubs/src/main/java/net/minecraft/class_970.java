// Stand-in for Minecraft's ArmorFeatureRenderer (class_970).
package net.minecraft;

/** Draws worn armour: the inner model for leggings, the outer one for the rest, posed like the body. */
public class class_970<T extends class_1309, M extends class_572<T>, A extends class_572<T>> extends class_3887<T, M> {
    private final A innerModel, outerModel;

    /**
     * The model manager is ignored here, whereas vanilla takes its armour-trim atlas from it.
     */
    public class_970(class_3883<T, M> context, A innerModel, A outerModel, class_1092 modelManager) {
        super(context);
        this.innerModel = innerModel;
        this.outerModel = outerModel;
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle,
                            float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        renderArmor(matrices, vertexConsumers, entity, class_1304.field_6174, light, outerModel);
        renderArmor(matrices, vertexConsumers, entity, class_1304.field_6172, light, innerModel);
        renderArmor(matrices, vertexConsumers, entity, class_1304.field_6166, light, outerModel);
        renderArmor(matrices, vertexConsumers, entity, class_1304.field_6169, light, outerModel);
    }

    private void renderArmor(class_4587 matrices, class_4597 vertexConsumers, T entity, class_1304 slot, int light, A model) {
        class_1799 stack = entity.method_6118(slot);
        if (!(stack.method_7909() instanceof class_1738 armor) || armor.method_7685() != slot) return;
        method_17165().copyStateTo(model);
        model.setVisible(false);
        switch (slot) {
            case field_6169 -> { model.field_3398.visible = true; model.field_3394.visible = true; }
            case field_6174 -> { model.field_3391.visible = true; model.field_3401.visible = true; model.field_27433.visible = true; }
            case field_6172 -> { model.field_3391.visible = true; model.field_3392.visible = true; model.field_3397.visible = true; }
            default -> { model.field_3392.visible = true; model.field_3397.visible = true; }
        }
        boolean leggings = slot == class_1304.field_6172;
        for (class_1741.class_9196 layer : armor.method_7686().comp_349().layers()) {
            class_2960 tex = class_2960.method_60655(layer.id().method_12836(), "textures/models/armor/"
                    + layer.id().method_12832() + "_layer_" + (leggings ? 2 : 1) + layer.suffix() + ".png");
            // Every layer is drawn untinted with colour -1, with no trims or enchantment glint,
            // unlike vanilla, which dyes dyeable layers.
            model.method_2828(matrices, vertexConsumers.getBuffer(class_1921.armorCutoutNoCull(tex)), light,
                    class_4608.field_21444, -1);
        }
    }
}
