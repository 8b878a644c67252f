package com.valrenix.mixin;

import com.valrenix.ModEffects;
import com.valrenix.TemporalCloneEntity;
import com.valrenix.WallRun;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_3532;
import net.minecraft.class_591;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The visible "super-speed pose", applied in {@code class_591.setAngles}. The vanilla pose runs
 * first; at TAIL we lean the torso, pump the arms, boost the leg swing and blend in the start,
 * dash and run poses, plus a dedicated gait while wall-running.
 */
@Mixin(class_591.class)
public abstract class PlayerPoseMixin {

    /** Per-entity smoothing of the three pose gains: [start, dash, run, lastUpdateSeconds]. */
    @Unique private static final Map<Integer, double[]> SMOOTH = new HashMap<>();

    /**
     * Linear blend: k = 0 gives a, k = 1 gives b.
     */
    @Unique
    private static float mix(float a, float b, float k) { return a + (b - a) * k; }

    /**
     * Resets the pivots and rolls this mixin changes to their rest values before the vanilla pose
     * runs, so nothing from the previous call carries over.
     */
    @Inject(method = "setAngles(Lnet/minecraft/entity/LivingEntity;FFFFF)V", at = @At("HEAD"))
    private void tachyon$resetPose(class_1309 e, float a, float b, float c, float d, float f, CallbackInfo ci) {
        class_591<?> m = (class_591<?>)(Object) this;
        m.field_3398.field_3655 = 0; m.field_3391.field_3655 = 0;
        m.field_3401.field_3655 = 0; m.field_27433.field_3655 = 0;
        m.field_3398.field_3656 = 0; m.field_3391.field_3656 = 0;
        m.field_3401.field_3656 = 2; m.field_27433.field_3656 = 2;
        m.field_3392.field_3656 = 12; m.field_3397.field_3656 = 12;
        m.field_3401.field_3674 = 0; m.field_27433.field_3674 = 0;
    }

    @Inject(method = "setAngles(Lnet/minecraft/entity/LivingEntity;FFFFF)V", at = @At("TAIL"))
    private void tachyon$pose(class_1309 e, float limbAngle, float limbDistance,
                              float anim, float headYaw, float headPitch, CallbackInfo ci) {
        class_591<?> m = (class_591<?>)(Object) this;

        // Cleared again after the vanilla pose, so even the idle return below leaves these Z
        // pivots at zero.
        m.field_3398.field_3655 = 0; m.field_3391.field_3655 = 0;
        m.field_3401.field_3655 = 0; m.field_27433.field_3655 = 0;

        class_1293 start = e.method_6112(ModEffects.START_POSE);
        // Start gain follows the effect amplifier: 0 gives 0, 3 gives 0.33, and 9 or more gives 1.
        float tS = start == null ? 0 : class_3532.method_15363(start.method_5578() / 9f, 0f, 1f);
        float tD = e.method_6059(ModEffects.DASH_POSE) ? 1f : 0f;
        // A dash implies the run gain, so running is full whenever dashing.
        float tR = (e.method_6059(ModEffects.RUN_POSE) || tD > 0f) ? 1f : 0f;
        // clones follow their synced run flag
        if (e instanceof TemporalCloneEntity clone && clone.isRunningSynced()) tR = 1f;

        // Low-pass the gains so pose changes blend in over time instead of snapping.
        double now = System.nanoTime() / 1e9;
        // Keyed by entity id. A new entry starts at zero gains with the current time, so its first
        // blend step is 0.
        double[] s = SMOOTH.computeIfAbsent(e.method_5628(), id -> new double[]{0, 0, 0, now});
        // k = 1 - e^(-16·dt), with dt capped at 0.1 s so a long gap cannot jump past the target.
        // For example, dt 0.05 s gives k ≈ 0.55, and the cap gives at most ≈ 0.8.
        float k = (float) (1.0 - Math.exp(-class_3532.method_15350(now - s[3], 0.0, 0.1) * 16.0));
        s[0] += (tS - s[0]) * k; s[1] += (tD - s[1]) * k; s[2] += (tR - s[2]) * k; s[3] = now;
        // Clearing past 256 entries keeps the map bounded, but every entity then restarts from
        // zero gains.
        if (SMOOTH.size() > 256) SMOOTH.clear();
        float sS = (float) s[0], sD = (float) s[1], sR = (float) s[2];
        if (sS < 0.003f && sD < 0.003f && sR < 0.003f) return; // idle — vanilla pose untouched

        // ---- torso lean: none -> run -> dash -> start (strongest) ----
        float lean = mix(mix(mix(0f, 0.5f, sR), 0.95f, sD), 1.05f, sS);
        float drop = 4.5f * sS;   // lowers the body during the start pose
        // Never leans less than the vanilla pose already did.
        float th = Math.max(m.field_3391.field_3654, lean);
        float c1 = class_3532.method_15362(th), sn = class_3532.method_15374(th);
        // Places the top of the 12-unit torso as it pivots. At th = 0.5, topY ≈ 1.47 + drop and
        // topZ ≈ -5.75.
        float topY = 12f * (1f - c1) + drop, topZ = -12f * sn;
        m.field_3391.field_3654 = th;
        m.field_3391.field_3656 = topY;
        m.field_3391.field_3655 = topZ;
        m.field_3398.field_3656 = topY;
        m.field_3398.field_3655 = topZ;
        // head pitch follows the look, partly compensated for the torso lean
        m.field_3398.field_3654 = headPitch * 0.017453292F - th * 0.8F;

        // arms hang from the leaned shoulders
        float armY = topY + 2f * c1, armZ = -10f * sn;
        m.field_3401.field_3656 = armY;
        m.field_27433.field_3656 = armY;
        m.field_3401.field_3655 = armZ;
        m.field_27433.field_3655 = armZ;

        // arm pump scales with limb movement
        float pump = class_3532.method_15362(limbAngle * 0.6662f + (float) Math.PI)
                * 1.7f * Math.max(limbDistance, 0.65f);
        float flutter = class_3532.method_15374(anim * 1.3f) * 0.05f;
        float rightArm = m.field_3401.field_3654, leftArm = m.field_27433.field_3654;
        rightArm = mix(rightArm,  0.35f + pump, sR); leftArm = mix(leftArm,  0.35f - pump, sR); // run: stretched swing
        rightArm = mix(rightArm, 1.45f + flutter, sD); leftArm = mix(leftArm, 1.45f - flutter, sD); // dash: forward, rigid
        // Mix order sets priority: start overrides dash, and dash overrides run.
        rightArm = mix(rightArm, -0.1f, sS); leftArm = mix(leftArm, -0.25f, sS);               // start pose
        m.field_3401.field_3654 = rightArm;
        m.field_27433.field_3654 = leftArm;
        // slight outward roll of the arms, scaled by the strongest gain
        float roll = 0.08f * Math.max(sR, Math.max(sD, sS));
        // Moves 90% of the way from the value reset at HEAD, so the result is 0.9 times the target
        // roll.
        m.field_3401.field_3674 = mix(m.field_3401.field_3674, roll, 0.9f);
        m.field_27433.field_3674 = mix(m.field_27433.field_3674, -roll, 0.9f);

        // leg swing is boosted by the run and dash gains
        float rightLeg = m.field_3392.field_3654, leftLeg = m.field_3397.field_3654;
        float runBoost = mix(1.0f, 1.5f, sR);   // swing higher during run
        runBoost = mix(runBoost, 1.8f, sD);     // push harder during dash
        // The boost scales whatever swing the vanilla pose produced. With no leg swing there is no
        // boost.
        rightLeg *= runBoost;
        leftLeg *= runBoost;
        rightLeg = mix(rightLeg, -1.0f, sS); leftLeg = mix(leftLeg, 0.9f, sS); // start pose leg stance
        m.field_3392.field_3654 = rightLeg;
        m.field_3397.field_3654 = leftLeg;
        // 12 is the rest hip pivot, and drop lowers it together with the torso.
        m.field_3392.field_3656 = 12f + drop;   // keep hips where the torso bends
        m.field_3397.field_3656 = 12f + drop;

        // wall-running owns the limbs while on a wall
        if (WallRun.surfaceOf(e) >= 0) {
            float ph = anim * 0.95f;
            float sw = class_3532.method_15362(ph) * 1.35f;
            m.field_3392.field_3654 = sw;
            m.field_3397.field_3654 = -sw;
            m.field_3401.field_3654 = 0.35f - sw * 0.9f;
            m.field_27433.field_3654 = 0.35f + sw * 0.9f;
        }

        // copy the changed parts to the outer layers (hat, jacket, sleeves, pants) so they follow
        m.field_3394.method_17138(m.field_3398);
        m.field_3483.method_17138(m.field_3391);
        m.field_3486.method_17138(m.field_3401);
        m.field_3484.method_17138(m.field_27433);
        m.field_3479.method_17138(m.field_3392);
        m.field_3482.method_17138(m.field_3397);
    }
}
