package com.valrenix;

import net.minecraft.class_1642;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.client.main.Main;

/** Drives the stand-in game through the player's input lines, as the launcher does. */
final class Play implements AutoCloseable {
    final Main game = Main.start();

    /** Runs input lines; returns what the status lines among them printed. */
    String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) out.append(game.exec(line)).append('\n');
        return out.toString();
    }

    class_3222 player() {
        return game.serverPlayer();
    }

    class_746 client() {
        return game.client.field_1724;
    }

    /** Mastery 21, /tachyon grant, and the given skill nodes bought by clicks in the Powers screen. */
    Play speedster(int... nodes) {
        run("/tachyon mastery @s 21", "/tachyon grant", "tick 2");
        buy(nodes);
        return this;
    }

    /** Buys nodes in the Powers screen, two ticks apart: a prerequisite reaches the screen with the next sync. */
    void buy(int... nodes) {
        run("key E", "tick", "click 256 103", "tick");
        for (int n : nodes) run(click(n), "tick 2");
        run("key E", "tick");
    }

    /** Summons a zombie and returns it. */
    class_1642 zombie(String at) {
        run("/summon zombie " + at);
        return (class_1642) game.server.method_30002().entities().stream().filter(e -> e instanceof class_1642)
                .reduce((a, b) -> b).orElseThrow();
    }

    /** The click on a node of the Powers screen (a 220x176 panel centred in 427x240). */
    static String click(int node) {
        Mastery.Node n = Mastery.NODES[node];
        return "click " + (138 + 50 * n.col()) + " " + (116 + 34 * n.row());
    }

    @Override
    public void close() {
        game.stop();
    }
}
