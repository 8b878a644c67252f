/*
 * Draws each TimePortalEntity as four stacked, counter-rotating textured quads, two vortex and two
 * ring, turned to the entity's yaw, lifted 2.5 blocks and lit at full brightness. A factor s taken
 * from the entity's age opens and closes the portal and scales both the quad sizes and their
 * alpha.
 */
package com.valrenix.client;

import com.valrenix.Tachyon;
import com.valrenix.TimePortalEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

public class TimePortalRenderer extends class_897<TimePortalEntity> {
    private static final class_2960 VORTEX = Tachyon.id("textures/entity/portal_vortex.png");
    private static final class_2960 RING = Tachyon.id("textures/entity/portal_ring.png");
    private static final int LIGHT = 15728880;

    public TimePortalRenderer(class_5617.class_5618 ctx) {
        super(ctx);
    }

    @Override
    public class_2960 method_3931(TimePortalEntity entity) {
        return VORTEX;
    }

    @Override
    public void method_3936(TimePortalEntity entity, float yaw, float tickDelta, class_4587 matrices,
                       class_4597 vcp, int light) {
        float t = entity.ticks + tickDelta;
        // Grow in over the first five ticks and collapse again over the five ticks before LIFE.
        float open = class_3532.method_15363(t / 5F, 0F, 1F);
        float close = class_3532.method_15363((TimePortalEntity.LIFE - t) / 5F, 0F, 1F);
        // Opening eases out as 1 - (1 - open)², and the smaller of that and close wins; e.g. at t
        // = 2.5, open is 0.5, so s is 0.75 unless close is lower.
        float s = Math.min(1F - (1F - open) * (1F - open), close);
        // Draws nothing before the portal opens, when it has nearly closed, or once t passes LIFE.
        if (s <= 0.02F) return;
        int a = (int) (255 * s);
        // The sine makes the factor swing between 0.7 and 1.0 of the ring alpha.
        float flicker = 0.85F + 0.15F * class_3532.method_15374(t * 2.7F);

        matrices.method_22903();
        matrices.method_22904(0.0, 2.5, 0.0);
        matrices.method_22905(2.0F, 2.0F, 2.0F);
        matrices.method_22907(class_7833.field_40716.rotationDegrees(-entity.method_36454()));

        // Each layer has its own size and spin; e.g. the outer vortex is 0.66 by 1.16 times s and
        // turns 17 degrees per tick, while the inner vortex turns the other way at 29.
        layer(vcp.getBuffer(class_1921.method_23026(VORTEX)), matrices,
                0.66F * s, 1.16F * s, t * 17F, a);
        layer(vcp.getBuffer(class_1921.method_23026(VORTEX)), matrices,
                0.42F * s, 0.74F * s, -t * 29F, (int) (a * 0.8F));
        layer(vcp.getBuffer(class_1921.method_23026(RING)), matrices,
                0.72F * s, 1.24F * s, -t * 11F, (int) (a * flicker));
        layer(vcp.getBuffer(class_1921.method_23026(RING)), matrices,
                0.78F * s, 1.32F * s, t * 23F + 90F, (int) (a * 0.65F * flicker));
        matrices.method_22909();
    }

    /**
     * The quad is emitted twice, the second time in reversed vertex order, so one of the two faces
     * shows from either side.
     */
    private static void layer(class_4588 vc, class_4587 matrices, float sx, float sy, float rot, int a) {
        matrices.method_22903();
        matrices.method_22905(sx, sy, 1.0F);
        matrices.method_22907(class_7833.field_40718.rotationDegrees(rot));
        class_4587.class_4665 e = matrices.method_23760();
        v(vc, e, -1, -1, 0, 1, a);
        v(vc, e, 1, -1, 1, 1, a);
        v(vc, e, 1, 1, 1, 0, a);
        v(vc, e, -1, 1, 0, 0, a);
        v(vc, e, -1, 1, 0, 0, a);
        v(vc, e, 1, 1, 1, 0, a);
        v(vc, e, 1, -1, 1, 1, a);
        v(vc, e, -1, -1, 0, 1, a);
        matrices.method_22909();
    }

    /**
     * One vertex with a white tint at alpha a, texture coordinates u and v, the constant LIGHT and
     * a normal along +z.
     */
    private static void v(class_4588 vc, class_4587.class_4665 e, float x, float y, float u, float v, int a) {
        vc.method_22918(e.method_23761(), x, y, 0).method_1336(255, 255, 255, a)
                .method_22913(u, v).method_22922(class_4608.field_21444)
                .method_60803(LIGHT).method_60831(e, 0, 0, 1);
    }
}
