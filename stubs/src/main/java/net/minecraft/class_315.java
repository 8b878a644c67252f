// Stand-in for Minecraft's GameOptions (class_315): the key bindings and the HUD toggle.
package net.minecraft;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;

public class class_315 {
    private static final String MOVEMENT = "key.categories.movement";

    public final class_304 field_1894 = new class_304("key.forward", class_3675.class_307.field_1668, 87, MOVEMENT); // W
    public final class_304 field_1913 = new class_304("key.left", class_3675.class_307.field_1668, 65, MOVEMENT); // A
    public final class_304 field_1881 = new class_304("key.back", class_3675.class_307.field_1668, 83, MOVEMENT); // S
    public final class_304 field_1849 = new class_304("key.right", class_3675.class_307.field_1668, 68, MOVEMENT); // D
    public final class_304 field_1903 = new class_304("key.jump", class_3675.class_307.field_1668, 32, MOVEMENT); // SPACE
    public final class_304 field_1832 = new class_304("key.sneak", class_3675.class_307.field_1668, 340, MOVEMENT); // LEFT_SHIFT
    public final class_304 field_1867 = new class_304("key.sprint", class_3675.class_307.field_1668, 341, MOVEMENT); // LEFT_CONTROL
    public final class_304 field_1822 = new class_304("key.inventory", class_3675.class_307.field_1668, 69, "key.categories.inventory"); // E
    /** HUD hidden (F1). */
    public boolean field_1842;

    public class_315() {
        // A new game starts with the mod's bindings released and no presses queued.
        for (class_304 k : KeyBindingHelper.MOD_KEYS) k.reset();
    }
}
