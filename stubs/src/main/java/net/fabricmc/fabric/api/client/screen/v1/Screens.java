// Stand-in for Fabric API's Screens: the live widget list of a screen.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.List;

import net.minecraft.class_339;
import net.minecraft.class_437;

public final class Screens {
    public static List<class_339> getButtons(class_437 screen) {
        return screen.widgets;
    }

    private Screens() {}
}
