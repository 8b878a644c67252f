/*
 * Renders a TemporalCloneEntity with player models, choosing per frame between a wide model and a
 * slim model to match the skin it resolves. The skin comes from the owner's UUID, or the clone's
 * own UUID when there is no owner. The lookup tries the player list by UUID, then by the clone's
 * name, then the skin provider with a built profile, and finally a default skin for the UUID.
 */
package com.valrenix.client;

import com.mojang.authlib.GameProfile;
import com.valrenix.TemporalCloneEntity;

import java.util.UUID;

import net.minecraft.class_1068;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_591;
import net.minecraft.class_634;
import net.minecraft.class_640;
import net.minecraft.class_8685;
import net.minecraft.class_909;
import net.minecraft.class_970;

/** Renders the Temporal Clone as a player, picking the wide or slim model
 *  and the texture of the skin it carries. */
public class CloneRenderer extends class_909<TemporalCloneEntity, class_591<TemporalCloneEntity>> {

	/**
	 * Field initializers run after super(), so this captures the non-slim model handed to the
	 * superclass.
	 */
	private final class_591<TemporalCloneEntity> wide = this.field_4737;
	private final class_591<TemporalCloneEntity> slim;

	public CloneRenderer(class_5617.class_5618 ctx) {
		super(ctx, new class_591<>(ctx.method_32167(class_5602.field_27577), false), 0.5F);
		this.slim = new class_591<>(ctx.method_32167(class_5602.field_27581), true);
		// Adds an extra feature layer built from two class_572 models baked from their own layer
		// entries.
		this.method_4046(new class_970<>(this,
				new class_572<>(ctx.method_32167(class_5602.field_27579)),
				new class_572<>(ctx.method_32167(class_5602.field_27580)),
				ctx.method_48481()));
	}

	private static class_8685 skin(TemporalCloneEntity e) {
		UUID uuid = e.getOwnerId().orElse(e.method_5667());
		class_634 conn = class_310.method_1551().method_1562();
		// With no client connection the player list can't be searched and the lookup falls through
		// to the name or default steps.
		class_640 info = conn == null ? null : conn.method_2871(uuid);
		// no list entry under the UUID: try the entry matching the clone's name
		if (info == null && conn != null && e.method_16914()) info = conn.method_2874(e.method_5797().getString());
		if (info != null) return info.method_52810();
		// otherwise ask the skin provider for the named profile
		if (e.method_16914()) return class_310.method_1551()
				.method_1582().method_52862(new GameProfile(uuid, e.method_5797().getString()));
		// Reached only when there is no list entry and no custom name; the skin then depends on
		// the UUID alone.
		return class_1068.method_4648(uuid);
	}

	@Override
	public class_2960 method_3931(TemporalCloneEntity e) {
		// skin() runs again here and in method_4054, so each frame does the lookup twice.
		return skin(e).comp_1626();
	}

	@Override
	public void method_4054(TemporalCloneEntity e, float yaw, float delta, class_4587 matrices, class_4597 vcp, int light) {
		// field_4737 is shared by every clone, so it has to be reassigned before each render or
		// one clone's model would carry over to the next.
		this.field_4737 = skin(e).comp_1629() == class_8685.class_7920.field_41122 ? slim : wide;
		super.method_4054(e, yaw, delta, matrices, vcp, light);
	}
}
