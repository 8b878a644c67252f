// Stand-in for Fabric API's ServerLifecycleEvents: fired by the stand-in server as it stops.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

/**
 * Has only the stopping and stopped events; Fabric API also offers starting and started ones.
 */
public final class ServerLifecycleEvents {

    public static final Event<ServerStopping> SERVER_STOPPING = new Event<>(ls -> server -> { for (ServerStopping l : ls) l.onServerStopping(server); });
    public static final Event<ServerStopped> SERVER_STOPPED = new Event<>(ls -> server -> { for (ServerStopped l : ls) l.onServerStopped(server); });

    public interface ServerStopping { void onServerStopping(MinecraftServer server); }
    public interface ServerStopped { void onServerStopped(MinecraftServer server); }

    private ServerLifecycleEvents() {}
}
