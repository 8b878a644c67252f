// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command, and their feedback.
package net.minecraft;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;

    public class_2168(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.player = player;
    }

    public MinecraftServer method_9211() { return server; }
    public boolean method_9259(int level) { return player == null || player.permissionLevel() >= level; }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public class_3222 player() { return player; }

    /**
     * broadcastToOps is ignored and feedback reaches only the running player, unlike Minecraft,
     * which also relays it to other operators and the server log.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        if (player != null) player.method_7353(feedback.get(), false);
    }
}
