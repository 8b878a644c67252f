/*
 * A small icon button, 20 by 18 pixels and placed 22 pixels right of another widget, that opens a
 * new skill screen when clicked. Each render it reads the anchor's position and the speedster flag
 * again, so it follows the anchor and stays both hidden and inactive while the flag is false.
 */
package com.valrenix.client;

import com.valrenix.Tachyon;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_4185;
import net.minecraft.class_7919;

/** A bolt button that opens the skill tree; only shown to the speedster. */
public class PowersButton extends class_4185 {
    private static final class_2960 ICON = Tachyon.id("textures/gui/ability_bolt.png");
    private final class_339 anchor;

    public PowersButton(class_339 anchor) {
        super(anchor.method_46426() + 22, anchor.method_46427(), 20, 18,
                class_2561.method_43471("gui.tachyon.powers"),
                b -> class_310.method_1551().method_1507(new PowersScreen()), field_40754);
        this.anchor = anchor;
        method_47400(class_7919.method_47407(class_2561.method_43471("gui.tachyon.powers")));
    }

    // No label text; the icon stands in for it.
    public void method_48589(class_332 g, class_327 tr, int color) {
    }

    @Override
    public void method_48579(class_332 g, int mx, int my, float pt) {
        // The position is set again every frame, not just in the constructor, so the button stays
        // beside the anchor even if that widget moves after creation.
        method_46421(anchor.method_46426() + 22);
        method_46419(anchor.method_46427());
        this.field_22763 = this.field_22764 = ClientState.speedster;
        if (!this.field_22764) {
            return;
        }
        super.method_48579(g, mx, my, pt);
        g.method_25290(ICON, method_46426() + 2, method_46427() + 1, 0.0F, 0.0F, 16, 16, 16, 16);
    }
}
