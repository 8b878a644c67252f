// Stand-in for Minecraft's DefaultSkinHelper (class_1068).
package net.minecraft;

import java.util.UUID;

public final class class_1068 {
    private static final String[] NAMES = {"alex", "ari", "efe", "kai", "makena", "noor", "steve", "sunny", "zuri"};
    /**
     * Slim and wide skins alternate in this array, whereas Minecraft lists every slim skin first.
     * A uuid may therefore pick a different default skin than in the game.
     */
    private static final class_8685[] SKINS = new class_8685[NAMES.length * 2];

    static {
        for (int i = 0; i < NAMES.length; i++) {
            SKINS[2 * i] = skin("slim", NAMES[i], class_8685.class_7920.field_41122);
            SKINS[2 * i + 1] = skin("wide", NAMES[i], class_8685.class_7920.field_41123);
        }
    }

    private static class_8685 skin(String dir, String name, class_8685.class_7920 model) {
        return new class_8685(class_2960.method_60655("minecraft", "textures/entity/player/" + dir + "/" + name + ".png"), model);
    }

    /** getSkinTextures: one of the default skins, picked by the uuid's hash */
    public static class_8685 method_4648(UUID uuid) {
        return SKINS[Math.floorMod(uuid.hashCode(), SKINS.length)];
    }

    private class_1068() {}
}
