// Stand-in for Minecraft's PlayerEntityRenderer (class_1007).
package net.minecraft;

public class class_1007 extends class_922<class_742, class_591<class_742>> {
    public class_1007(class_5617.class_5618 ctx, boolean slim) {
        super(ctx, new class_591<>(ctx.method_32167(slim ? class_5602.field_27581 : class_5602.field_27577), slim), 0.5F);
        this.method_4046(new class_970<>(this,
                new class_572<>(ctx.method_32167(class_5602.field_27579)),
                new class_572<>(ctx.method_32167(class_5602.field_27580)),
                ctx.method_48481()));
    }

    /** render: set which model parts show, then render as a living entity */
    @Override
    public void method_4054(class_742 player, float yaw, float tickDelta, class_4587 matrices,
                            class_4597 vertexConsumers, int light) {
        // a spectator shows only the head
        field_4737.setVisible(!player.method_7325());
        field_4737.field_3398.visible = true;
        field_4737.field_3394.visible = true;
        super.method_4054(player, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    /** getTexture: the player's skin */
    public class_2960 method_4216(class_742 player) {
        return player.method_52814().comp_1626();
    }

    @Override
    public class_2960 method_3931(class_742 player) {
        return method_4216(player);
    }

    /** Players draw at 15/16 scale. */
    @Override
    protected void scale(class_742 player, class_4587 matrices) {
        matrices.method_22905(0.9375F, 0.9375F, 0.9375F);
    }
}
