// Stand-in for Minecraft's PlayerManager (class_3324): the connected players, joining, leaving and respawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3244> handlers = new ArrayList<>();

    public class_3324(MinecraftServer server) { this.server = server; }

    /**
     * A new list built from the handlers on each call, so changing it leaves the players as they
     * are, unlike Minecraft, which returns its live list.
     */
    public List<class_3222> method_14571() {
        List<class_3222> out = new ArrayList<>();
        for (class_3244 h : handlers) out.add(h.field_14140);
        return out;
    }

    public class_3222 method_14602(UUID uuid) {
        for (class_3244 h : handlers) if (h.field_14140.method_5667().equals(uuid)) return h.field_14140;
        return null;
    }

    public class_3222 byName(String name) {
        for (class_3244 h : handlers) if (h.field_14140.method_7334().getName().equalsIgnoreCase(name)) return h.field_14140;
        return null;
    }

    public List<class_3244> handlers() { return new ArrayList<>(handlers); }

    /** A player joins at the world spawn with the given permission level. */
    public class_3244 join(GameProfile profile, int permissionLevel, double x, double y, double z) {
        class_3218 world = server.method_30002();
        class_3222 player = new class_3222(server, world, profile);
        player.setPermissionLevel(permissionLevel);
        player.method_5808(x, y, z, 0, 0);
        class_3244 handler = new class_3244(server, player);
        world.method_8649(player);
        handlers.add(handler);
        return handler;
    }

    public void disconnect(class_3244 handler) {
        if (!handlers.remove(handler)) return;
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(handler, server);
        handler.field_14140.method_31472();
    }

    /** A new player entity at spawn; attachments marked copyOnDeath come along, as Fabric copies them. */
    public void respawn(class_3222 old) {
        class_3244 handler = old.field_13987;
        if (handler == null || !handlers.contains(handler)) return;
        class_3222 fresh = new class_3222(server, server.method_30002(), old.method_7334());
        fresh.setPermissionLevel(old.permissionLevel());
        old.attachments().forEach((type, value) -> { if (type.copyOnDeath()) fresh.attachments().put(type, value); });
        // Fixed at 0.5, 1, 0.5, unlike Minecraft, which uses the respawn point or world spawn.
        fresh.method_5808(0.5, 1, 0.5, 0, 0);
        handler.field_14140 = fresh;
        fresh.field_13987 = handler;
        server.method_30002().method_8649(fresh);
        handler.respawned = true;
    }
}
