// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): a player's connection on the server side.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3244 {
    private final MinecraftServer server;
    public class_3222 field_14140;
    private int field_14138;
    /** Packets for the client (velocity updates), taken by the client each tick. */
    public final List<Object> outgoing = new ArrayList<>();
    public boolean respawned;
    public class_2561 disconnectReason;
    /** A teleport was sent and the client has not confirmed it yet: its moves are ignored meanwhile, as vanilla's requestedTeleportPos. */
    public boolean awaitingTeleport;

    public class_3244(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.field_14140 = player;
        player.field_13987 = this;
    }

    /** The player's tick, then floating ticks (not on ground, not noClip) counted; past 80 the player is kicked. */
    public void method_18784() {
        class_3222 p = field_14140;
        p.method_14226();
        if (!p.method_24828() && !p.field_5960 && !p.method_7325()) {
            if (++field_14138 > 80) method_14367(class_2561.method_43471("multiplayer.disconnect.flying"));
        } else {
            field_14138 = 0;
        }
    }

    /** Applies the client's move unless it went too far in one tick; then the client is sent back. */
    public void method_12063(class_2828 packet) {
        class_3222 p = field_14140;
        if (awaitingTeleport) return;
        double dx = packet.x - p.method_23317(), dy = packet.y - p.method_23318(), dz = packet.z - p.method_23321();
        double dist = dx * dx + dy * dy + dz * dz;
        float limit = 100.0F;
        if (dist > (double) limit) {
            System.out.println(p.method_7334().getName() + " moved too quickly! " + dx + "," + dy + "," + dz);
            method_14364(new class_2708(p.method_23317(), p.method_23318(), p.method_23321(), p.method_36454(), p.method_36455()));
            return;
        }
        p.method_5784(class_1313.field_6305, new class_243(dx, dy, dz)); // as vanilla: falls and steps on the server too
        p.method_5814(packet.x, packet.y, packet.z);
        p.method_36456(packet.yaw);
        p.method_36457(packet.pitch);
        p.method_24830(packet.onGround);
        p.method_14207(dy, packet.onGround);
    }

    /** The client's sneak and sprint changes, as vanilla's onClientCommand. */
    public void onClientCommand(class_2848 packet) {
        switch (packet.mode) {
            case PRESS_SHIFT_KEY -> field_14140.method_5660(true);
            case RELEASE_SHIFT_KEY -> field_14140.method_5660(false);
            case START_SPRINTING -> field_14140.method_5728(true);
            case STOP_SPRINTING -> field_14140.method_5728(false);
        }
    }

    public void method_14364(Object packet) {
        if (packet instanceof class_2708) awaitingTeleport = true;
        outgoing.add(packet);
    }

    public void method_14367(class_2561 reason) {
        disconnectReason = reason;
        server.method_3760().disconnect(this);
    }
}
