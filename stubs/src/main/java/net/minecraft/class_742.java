// Stand-in for Minecraft's AbstractClientPlayerEntity (class_742): a player in the client world, with its skin.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_742 extends class_1657 {
    protected class_742(class_638 world, GameProfile profile) {
        super(world, profile);
    }

    public class_8685 method_52814() { return class_1068.method_4648(method_5667()); }
}
