// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): the client's side of its connection.
package net.minecraft;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

public class class_634 {
    public final GameProfile profile;
    public final class_3244 serverHandler;

    public class_634(GameProfile profile, class_3244 serverHandler) {
        this.profile = profile;
        this.serverHandler = serverHandler;
    }

    public class_640 method_2874(String name) {
        class_3222 p = serverHandler.field_14140.field_13995.method_3760().byName(name);
        return p == null ? null : new class_640(p.method_7334());
    }

    /** The player list entry of a connected player, or null. */
    public class_640 method_2871(UUID uuid) {
        class_3222 p = serverHandler.field_14140.field_13995.method_3760().method_14602(uuid);
        return p == null ? null : new class_640(p.method_7334());
    }
}
