// Stand-in for Fabric API's ServerPlayConnectionEvents: fired when a player's connection ends.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

/**
 * Has only DISCONNECT; Fabric API also has INIT and JOIN.
 */
public final class ServerPlayConnectionEvents {

    public static final Event<Disconnect> DISCONNECT = new Event<>(ls -> (handler, server) -> { for (Disconnect l : ls) l.onPlayDisconnect(handler, server); });

    public interface Disconnect { void onPlayDisconnect(class_3244 handler, MinecraftServer server); }

    private ServerPlayConnectionEvents() {}
}
