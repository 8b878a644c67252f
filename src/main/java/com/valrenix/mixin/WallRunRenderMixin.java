package com.valrenix.mixin;

import com.valrenix.WallRun;

import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_922;

import org.joml.Matrix3f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hooks the living entity renderer's {@code render} to turn the model of an
 * entity that is on a wall-run surface: the matrix stack is pushed at the
 * start, offset and rotated so the model's up axis follows the surface
 * normal, and popped again at the end of the render call.
 */
@Mixin(class_922.class)
public abstract class WallRunRenderMixin {
	private static final String R =
			"render(Lnet/minecraft/entity/LivingEntity;FFLnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;I)V";

	@Inject(method = R, at = @At("HEAD"), require = 0)
	private void tachyon$wallStart(class_1309 entity, float yaw, float tickDelta, class_4587 m,
	                               class_4597 vcp, int light, CallbackInfo ci) {
		int s = WallRun.surfaceOf(entity);
		// A negative surface means no wall-run: nothing is pushed here, and tachyon$wallEnd pops
		// nothing by the same check.
		if (s < 0) {
			return;
		}
		class_243 n = WallRun.NORMALS[s];

		// Converts degrees to radians. Yaw 0 gives flatForward (0, 0, 1), and yaw 90 gives (-1, 0,
		// 0).
		float bodyYaw = class_3532.method_17821(tickDelta, entity.field_6220, entity.field_6283) * (float) (Math.PI / 180.0);
		class_243 flatForward = new class_243(-Math.sin(bodyYaw), 0.0, Math.cos(bodyYaw));
		class_243 vel = new class_243(entity.method_23317() - entity.field_6014,
				entity.method_23318() - entity.field_6036,
				entity.method_23321() - entity.field_5969);
		// When vel is near zero, steer by facing instead.
		class_243 target = vel.method_1027() < 1e-5 ? flatForward : vel;
		class_243 fUp = s == 4 ? flatForward : new class_243(0, 1, 0);
		class_243 forward = WallRun.alongSurface(target, n, fUp);
		// A near-zero forward would make rtT zero and the frame degenerate.
		if (forward.method_1027() < 1e-6) {
			forward = flatForward;
		}
		/* Rotation aligning the body frame (up=+Y, forward=flat facing) onto the
		 * surface frame (up=normal, forward=movement along the surface). */
		Vector3f up0 = new Vector3f(0, 1, 0);
		Vector3f fw0 = new Vector3f((float) flatForward.field_1352, (float) flatForward.field_1351, (float) flatForward.field_1350);
		Vector3f rt0 = new Vector3f(fw0).cross(up0);
		Vector3f upT = new Vector3f((float) n.field_1352, (float) n.field_1351, (float) n.field_1350);
		Vector3f fwT = new Vector3f((float) forward.field_1352, (float) forward.field_1351, (float) forward.field_1350);
		Vector3f rtT = new Vector3f(fwT).cross(upT);
		// The JOML constructor fills columns, so B's columns are right, up and forward.
		Matrix3f B = new Matrix3f(rt0.x, rt0.y, rt0.z, up0.x, up0.y, up0.z, fw0.x, fw0.y, fw0.z);
		Matrix3f T = new Matrix3f(rtT.x, rtT.y, rtT.z, upT.x, upT.y, upT.z, fwT.x, fwT.y, fwT.z);
		// B is orthonormal, so its transpose inverts it, and T times that maps each body axis onto
		// its surface axis. setFromNormalized assumes the product is a pure rotation.
		Quaternionf q = new Quaternionf().setFromNormalized(T.mul(B.transpose(new Matrix3f()), new Matrix3f()));

		m.method_22903();
		if (s == 4) {
			/* Surface 4: pivot at eye height rather than the feet. */
			m.method_22904(0.0, 1.8, 0.0);
		} else {
			/* Shift the model a fixed 0.3 blocks against the surface normal. */
			m.method_22904(-n.field_1352 * 0.3, 0.0, -n.field_1350 * 0.3);
		}
		m.method_22907(q);
	}

	@Inject(method = R, at = @At("RETURN"), require = 0)
	private void tachyon$wallEnd(class_1309 entity, float yaw, float tickDelta, class_4587 m,
	                             class_4597 vcp, int light, CallbackInfo ci) {
		// This relies on surfaceOf having the same sign as at HEAD, so the pop matches the push.
		if (WallRun.surfaceOf(entity) >= 0) {
			m.method_22909();
		}
	}
}
