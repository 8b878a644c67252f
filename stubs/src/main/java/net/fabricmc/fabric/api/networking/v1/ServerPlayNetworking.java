// Stand-in for Fabric API's ServerPlayNetworking: S2C payloads to the client, and C2S receivers.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.server.MinecraftServer;

/**
 * Sends S2C payloads in the same process, and only when the local client's player has this
 * player's UUID; otherwise they are dropped. C2S receivers run at once on the caller's thread,
 * where Fabric API uses the server thread.
 */
public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        if (!PayloadTypeRegistry.playC2S().isRegistered(type.comp_2242()))
            throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name \"" + type.comp_2242() + "\" for C2S");
        return RECEIVERS.putIfAbsent(type.comp_2242(), handler) == null;
    }

    /** Encodes the payload and hands the bytes to the client playing as this player, if any. */
    public static void send(class_3222 player, class_8710 payload) {
        class_9129 buf = PayloadTypeRegistry.playS2C().encode(payload, new class_9129());
        class_310 client = class_310.method_1551();
        if (client != null && client.field_1724 != null && client.field_1724.method_5667().equals(player.method_5667()))
            ClientPlayNetworking.receive(buf);
    }

    /** Called for bytes a client sent: decodes them and runs the receiver. */
    @SuppressWarnings("unchecked")
    public static void receive(class_3222 player, class_9129 buf) {
        class_8710 payload = PayloadTypeRegistry.playC2S().decode(buf);
        var handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479().comp_2242());
        if (handler != null) handler.receive(payload, new Context(player));
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_3222 player) {
        public MinecraftServer server() { return player.field_13995; }
    }

    private ServerPlayNetworking() {}
}
