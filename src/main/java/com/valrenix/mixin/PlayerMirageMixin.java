package com.valrenix.mixin;

import com.valrenix.ModEffects;
import com.valrenix.client.MirageHistory;

import net.minecraft.class_1007;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_591;
import net.minecraft.class_742;
import net.minecraft.class_7833;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The on-client after-image: while running or dashing, after rendering the player, draw a few
 * translucent ghosts of their model trailing back along recent movement (from {@link MirageHistory}).
 * Skipped while phasing.
 */
@Mixin(class_1007.class)
public abstract class PlayerMirageMixin {

    @Inject(method =
            "render(Lnet/minecraft/client/network/AbstractClientPlayerEntity;FFLnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;I)V",
            at = @At("TAIL"), require = 0)
    private void tachyon$mirage(class_742 p, float yaw, float tickDelta,
                                class_4587 m, class_4597 vcp, int light, CallbackInfo ci) {
        boolean dash = p.method_6059(ModEffects.DASH_POSE);
        if (!dash && !p.method_6059(ModEffects.RUN_POSE)) return;
        if (p.method_6059(ModEffects.PHASING)) return;
        // A dash draws five ghosts and a run draws three.
        int count = dash ? 5 : 3;

        // interpolated position of the rendered body this frame
        class_243 cur = p.method_30950(tickDelta);
        double vx = p.method_23317() - p.field_6014, vz = p.method_23321() - p.field_5969;
        // Ghost spacing is 1.3 plus 0.9 times the last-tick horizontal speed, with the extra
        // capped at 6. A speed of 2 gives 1.3 + 1.8 = 3.1.
        double gap = 1.3 + Math.min(6.0, Math.sqrt(vx * vx + vz * vz) * 0.9);

        class_922<?, ?> self = (class_922<?, ?>)(Object) this;
        if (!(self.method_4038() instanceof class_591<?> model)) return;
        class_1921 layer = class_1921.method_23580(((class_1007)(Object) this).method_4216(p));
        class_4588 buf = vcp.getBuffer(layer);

        float body = class_3532.method_17821(tickDelta, p.field_6220, p.field_6283);

        for (int i = 1; i <= count; i++) {
            // The walk back starts at the current position, the newest point of the recorded path.
            double[] pt = MirageHistory.pointBack(p.method_5628(), p.method_23317(), p.method_23318(), p.method_23321(), gap * i);
            // A null point ends the loop, so no ghost further back is drawn.
            if (pt == null) break;
            // Alpha falls off linearly. Five ghosts give 95, 76, 57, 38, 19 and three give 95, 63,
            // 31.
            int a = (int)(95f * (1f - (i - 1) / (float) count));  // ghosts near the body strongest
            // Alpha goes in the top byte over a fixed RGB. It never exceeds 95, so the packed int
            // stays positive.
            int color = (a << 24) | 0xFFE98A;

            m.method_22903();
            // Offsets are taken from the interpolated body position, where the matrix stack
            // already sits.
            m.method_22904(pt[0] - cur.field_1352, pt[1] - cur.field_1351, pt[2] - cur.field_1350);
            m.method_22907(class_7833.field_40716.rotationDegrees(180.0F - body));
            // Flips the X and Y axes and shrinks the model to 0.9375, as for the normal body.
            m.method_22905(-0.9375F, -0.9375F, 0.9375F);
            m.method_46416(0.0F, -1.501F, 0.0F);
            // 0xF000F0 is full block and sky light, so ghosts render fully lit whatever the
            // surroundings.
            model.method_2828(m, buf, 0xF000F0, class_4608.field_21444, color);
            // Every push needs this matching pop, or the stack is left unbalanced for the rest of
            // the frame.
            m.method_22909();
        }
    }
}
