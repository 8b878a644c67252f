package com.valrenix.client;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_310;

/** Rolling past-position history so Mirage clones can retrace a player's steps. */
public final class MirageHistory {
    /**
     * Keyed by the int from method_5628; each deque holds {x, y, z} samples with the newest first,
     * at most 40 of them.
     */
    private static final Map<Integer, ArrayDeque<double[]>> PATHS = new HashMap<>();

    public static void tick(class_310 mc) {
        if (mc.field_1687 == null) {
            PATHS.clear();
            return;
        }
        for (class_1657 p : mc.field_1687.method_18456()) {
            ArrayDeque<double[]> q = PATHS.computeIfAbsent(p.method_5628(), k -> new ArrayDeque<>());
            double[] last = q.peekFirst();
            // A horizontal jump over 400 (|dx| + |dz|) since the last sample drops the old path,
            // so pointBack never interpolates across it; moving from x=0 to x=500 clears.
            if (last != null && Math.abs(last[0] - p.method_23317()) + Math.abs(last[2] - p.method_23321()) > 400) {
                q.clear(); // reset during teleports
            }
            q.addFirst(new double[]{p.method_23317(), p.method_23318(), p.method_23321()});
            while (q.size() > 40) {
                q.removeLast();
            }
        }
        // Pruning runs only past 128 keys, so stale entries can linger below that.
        if (PATHS.size() > 128) { // prune entities no longer in the world
            PATHS.keySet().removeIf(id -> mc.field_1687.method_8469(id) == null);
        }
    }

    /** The point {@code dist} blocks back along the player's recorded path (null = not enough history). */
    public static double[] pointBack(int playerId, double cx, double cy, double cz, double dist) {
        ArrayDeque<double[]> q = PATHS.get(playerId);
        if (q == null || q.isEmpty()) {
            return null;
        }
        double px = cx;
        double py = cy;
        double pz = cz;
        double left = dist;
        // Walks from newest to oldest, spending dist segment by segment; with dist 3 and segments
        // of 2 then 4, the result lies 1 block into the second.
        for (double[] s : q) {
            double dx = s[0] - px;
            double dy = s[1] - py;
            double dz = s[2] - pz;
            double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (len >= left) {
                // A near-zero segment returns the current point instead of dividing by zero.
                double f = len < 1.0e-6 ? 0 : left / len;
                return new double[]{px + dx * f, py + dy * f, pz + dz * f};
            }
            left -= len;
            px = s[0];
            py = s[1];
            pz = s[2];
        }
        return null; // recorded path is shorter than dist
    }
}
