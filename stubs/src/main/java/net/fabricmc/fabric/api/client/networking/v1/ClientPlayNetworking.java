// Stand-in for Fabric API's ClientPlayNetworking: C2S payloads to the server, and S2C receivers.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

/**
 * Sends C2S payloads by encoding them and handing the bytes straight to
 * ServerPlayNetworking.receive in the same process. S2C receivers run at once on the caller's
 * thread, where Fabric API runs them on the client thread. Context holds only the client and its
 * player.
 */
public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        if (!PayloadTypeRegistry.playS2C().isRegistered(type.comp_2242()))
            throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name \"" + type.comp_2242() + "\" for S2C");
        return RECEIVERS.putIfAbsent(type.comp_2242(), handler) == null;
    }

    /** Encodes the payload and hands the bytes to the server's handler of this client's connection. */
    public static void send(class_8710 payload) {
        class_634 connection = class_310.method_1551().method_1562();
        if (connection == null) throw new IllegalStateException("Cannot send packets when not in game!");
        class_9129 buf = PayloadTypeRegistry.playC2S().encode(payload, new class_9129());
        ServerPlayNetworking.receive(connection.serverHandler.field_14140, buf);
    }

    /** Called for bytes the server sent: decodes them and runs the receiver. */
    @SuppressWarnings("unchecked")
    public static void receive(class_9129 buf) {
        class_8710 payload = PayloadTypeRegistry.playS2C().decode(buf);
        var handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479().comp_2242());
        class_310 client = class_310.method_1551();
        if (handler != null) handler.receive(payload, new Context(client, client.field_1724));
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client, class_746 player) {}

    private ClientPlayNetworking() {}
}
