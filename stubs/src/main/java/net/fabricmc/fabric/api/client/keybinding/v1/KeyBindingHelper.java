// Stand-in for Fabric API's KeyBindingHelper: adds a mod key binding to the client's options.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    /** Mod key bindings, in registration order; the stand-in client's options read them. */
    public static final List<class_304> MOD_KEYS = new ArrayList<>();

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        MOD_KEYS.add(keyBinding);
        return keyBinding;
    }

    private KeyBindingHelper() {}
}
