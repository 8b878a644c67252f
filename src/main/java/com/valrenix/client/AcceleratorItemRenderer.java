/*
 * Draws the accelerator as an item from the same mesh as the worn layer, centred in the unit cube,
 * turned 180 degrees about class_7833.field_40716 and scaled by 1/16. Shell quads get the passed
 * light; core quads get a fixed light and the default white tint, so unlike the worn layer the
 * item's core doesn't pulse.
 */
package com.valrenix.client;

import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_7833;
import net.minecraft.class_811;

/** Renders the accelerator item from the same mesh as the worn feature. */
public final class AcceleratorItemRenderer implements BuiltinItemRendererRegistry.DynamicItemRenderer {

	@Override
	public void render(class_1799 stack, class_811 mode, class_4587 matrices,
	                   class_4597 vcp, int light, int overlay) {
		matrices.method_22903();
		matrices.method_46416(0.5F, 0.5F, 0.5F);
		matrices.method_22907(class_7833.field_40716.rotationDegrees(180F));
		matrices.method_22905(0.0625F, 0.0625F, 0.0625F);       // model space → block units
		class_4587.class_4665 pose = matrices.method_23760();

		AcceleratorMesh.draw(pose, vcp.getBuffer(class_1921.method_23578(AcceleratorMesh.TEX)), light, overlay, false);
		AcceleratorMesh.draw(pose, vcp.getBuffer(class_1921.method_23026(AcceleratorMesh.TEX)), 0xF000F0, overlay, true);
		matrices.method_22909();
	}
}
