// Stand-in for Minecraft's PlayerSkinProvider (class_1071): no skin server here, every profile gets its default skin.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1071 {
    /** The client's one provider. */
    public static final class_1071 INSTANCE = new class_1071();

    /** getSkinTextures */
    public class_8685 method_52862(GameProfile profile) {
        return class_1068.method_4648(profile.getId());
    }
}
