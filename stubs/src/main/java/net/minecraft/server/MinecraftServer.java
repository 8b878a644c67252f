// Stand-in for Minecraft's MinecraftServer: the integrated server of the singleplayer stand-in.
package net.minecraft.server;

import java.util.List;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1928;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;

/**
 * Holds one world, a player manager, game rules and a command dispatcher, and drives them through
 * tick and stop while firing the Fabric tick and lifecycle events.
 */
public class MinecraftServer {
    private final class_3218 world;
    private final class_3324 playerManager = new class_3324(this);
    private final class_1928 gameRules = new class_1928();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private int ticks;

    public MinecraftServer(Map<class_2338, class_2680> blocks) {
        this.world = new class_3218(this, blocks);
        class_2170.registerVanilla(dispatcher);
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_2170.class_5364.field_25419);
    }

    public class_3218 method_30002() { return world; }
    /**
     * Lists only the one world, whereas the real server returns a world for each loaded dimension.
     */
    public Iterable<class_3218> method_3738() { return List.of(world); }
    public class_3324 method_3760() { return playerManager; }
    public class_1928 method_3767() { return gameRules; }
    public int method_3780() { return ticks; }

    /** Runs a command typed by the player; errors go back to them as vanilla's red text. */
    public void executeCommand(class_3222 player, String command) {
        try {
            dispatcher.execute(command, new class_2168(this, player));
        } catch (CommandSyntaxException e) {
            player.method_7353(class_2561.method_43470(e.getMessage()), false);
        }
    }

    /** One server tick: the world, then each connection, then END_SERVER_TICK. */
    public void tick() {
        ticks++;
        world.method_18765();
        for (class_3244 handler : playerManager.handlers()) handler.method_18784();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        for (class_3244 handler : playerManager.handlers()) playerManager.disconnect(handler);
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }
}
