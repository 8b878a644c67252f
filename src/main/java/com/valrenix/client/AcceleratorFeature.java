/*
 * Draws the accelerator mesh on a player model as a worn layer, skipping players for whom
 * method_5767() is true or who don't wear it. The matrix stack is pushed, aligned to the model
 * part field_3391, scaled and shifted into torso space, then popped. The mesh is drawn in two
 * passes from AcceleratorMesh: shell quads lit by the scene, then core quads at a fixed light with
 * a pulsing tint.
 */
package com.valrenix.client;

import com.valrenix.FlashLogic;

import net.minecraft.class_1921;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_591;
import net.minecraft.class_742;

/** Renders the accelerator with its pulsing glow core on any player wearing it. */
public class AcceleratorFeature extends class_3887<class_742, class_591<class_742>> {

	public AcceleratorFeature(class_3883<class_742, class_591<class_742>> ctx) {
		super(ctx);
	}

	@Override
	public void method_4199(class_4587 matrices, class_4597 vcp, int light, class_742 player,
	                   float limbAngle, float limbDistance, float tickDelta, float anim, float headYaw, float headPitch) {
		if (player.method_5767() || !FlashLogic.wearsAccelerator(player)) return;
		matrices.method_22903();
		// Applying the part's transform first makes the mesh follow that part's pose; the scale
		// and offsets below are relative to it.
		this.method_17165().field_3391.method_22703(matrices);
		// fit the item-model-space vertices onto the player torso
		matrices.method_22905(0.05375F, 0.05375F, 0.05375F);
		matrices.method_46416(0F, 5F, -2.1F);
		// Negative X and Y scale mirrors the mesh on both axes.
		matrices.method_22905(-1F, -1F, 1F);

		class_4587.class_4665 pose = matrices.method_23760();
		class_4588 shell = vcp.getBuffer(class_1921.method_23578(AcceleratorMesh.TEX));
		AcceleratorMesh.draw(pose, shell, light, class_4608.field_21444, false);
		// Energy swings between 0.44 and 1.0 with a period of about 35 ticks (2π / 0.18); at sin =
		// 0 it is 0.72, so glow = 183.
		float energy = 0.72F + 0.28F * (float) Math.sin((player.field_6012 + tickDelta) * 0.18F);
		int glow = (int) (255 * energy);
		// Red and green follow glow while blue and alpha stay at 0xFF, so the core fades from
		// white toward blue.
		int tint = 0xFF000000 | (glow << 16) | (glow << 8) | 0xFF;
		class_4588 core = vcp.getBuffer(class_1921.method_23026(AcceleratorMesh.TEX));
		AcceleratorMesh.draw(pose, core, 0xF000F0, class_4608.field_21444, true, tint);
		matrices.method_22909();
	}
}
