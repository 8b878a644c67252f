// Stand-in for Minecraft's ServerPlayerEntity (class_3222): the server's player, moved by its client's packets.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    public class_3244 field_13987;
    /** Messages sent to this player (chat and action bar), in order; the client shows them. */
    public final List<class_2561> messages = new ArrayList<>();
    private int permissionLevel;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, profile);
        this.field_13995 = server;
    }

    public class_3218 method_51469() { return (class_3218) method_37908(); }

    public int permissionLevel() { return permissionLevel; }
    public void setPermissionLevel(int level) { permissionLevel = level; }

    @Override
    public void method_7353(class_2561 message, boolean overlay) { messages.add(message); }

    /** The world's tick of a server player is light, as vanilla's; its entity tick runs in playerTick, from its connection. */
    @Override
    public void method_5773() {}

    public void method_14226() { super.method_5773(); }

    /** Falls are judged from the client's move packets (handleFall), not from the server's own move. */
    @Override
    protected void method_5623(double heightDifference, boolean onGround) {}

    public void method_14207(double heightDifference, boolean onGround) { super.method_5623(heightDifference, onGround); }

    /** The client moves the player; the server does not run its physics. */
    @Override
    protected boolean movesHere() { return false; }

    /** Death: vanilla's death screen and respawn; here the server respawns the player at once. */
    @Override
    public void method_6078(class_1282 source) {
        super.method_6078(source);
        field_13995.method_3760().respawn(this);
    }
}
