package com.valrenix;

/**
 * Mastery progression: XP accumulates, each level grants one skill point,
 * and points open nodes of a small tree.
 */
public final class Mastery {
    /**
     * Levels stop at 21. The node costs in NODES add up to 9×1 + 4 + 2 + 6 = 21, so a player at
     * the last level can own every node.
     */
    public static final int MAX_LEVEL = 21;

    public static final int SPEED1 = 0;
    public static final int SPEED2 = 1;
    public static final int SPEED3 = 2;
    public static final int PHASE  = 3;
    public static final int WALL   = 4;
    public static final int WATER  = 5;
    public static final int BOLT   = 6;
    public static final int DAMAGE = 7;
    public static final int REGEN  = 8;
    public static final int SLOW   = 9;
    public static final int RELIC  = 10;
    public static final int STOP   = 11;

    /** req = prerequisite id (-1 none). col/row position in the tree grid. */
    public record Node(String id, int cost, int req, int col, int row) {}

    /**
     * The array index is the node's bit in the skills mask and must match the constants above. req
     * also names an index (stop needs slow, 9), so reordering entries changes what saved masks and
     * prerequisites mean.
     */
    public static final Node[] NODES = {
        new Node("speed1", 1, -1, 0, 0),
        new Node("speed2", 1, SPEED1, 0, 1),
        new Node("speed3", 1, SPEED2, 0, 2),
        new Node("phase",  1, -1, 1, 2),
        new Node("wall",   1, -1, 1, 0),
        new Node("water",  1, -1, 1, 1),
        new Node("bolt",   1, -1, 2, 2),
        new Node("damage", 1, -1, 2, 0),
        new Node("regen",  1, -1, 2, 1),
        new Node("slow",   4, -1, 3, 1),
        new Node("relic",  2, -1, 3, 0),
        new Node("stop",   6, SLOW, 3, 2),
    };

    private Mastery() {}

    /**
     * Only node ids 0 to 31 are usable, because Java masks the shift distance to five bits.
     */
    public static boolean has(int skills, int node) {
        return (skills & (1 << node)) != 0;
    }

    /**
     * The highest owned tier wins. Prerequisites are not checked here, so a mask holding only
     * SPEED3 still returns 10.
     */
    public static int speedCap(int skills) {
        if (has(skills, SPEED3)) return 10;
        if (has(skills, SPEED2)) return 7;
        if (has(skills, SPEED1)) return 4;
        return 2;
    }

    // XP needed to get from level n to n+1.
    public static int need(int n) { return 50 + 25 * n + n * n; }

    /** Total XP required to reach {@code level}. */
    public static int xpAt(int level) {
        // Level 1 needs 50 XP, level 2 needs 126 (50 + 76) and level 3 needs 230. Levels past
        // MAX_LEVEL are clamped, so 9170 is the ceiling.
        int sum = 0;
        for (int i = 0; i < Math.min(level, MAX_LEVEL); i++) sum += need(i);
        return sum;
    }

    /**
     * Negative XP gives 0. The MAX_LEVEL guard ends the scan, because xpAt stops growing past that
     * level.
     */
    public static int level(int xp) {
        int n = 0;
        while (n < MAX_LEVEL && xp >= xpAt(n + 1)) n++;
        return n;
    }

    public static int spent(int skills) {
        int s = 0;
        for (int i = 0; i < NODES.length; i++) if (has(skills, i)) s += NODES[i].cost();
        return s;
    }

    /**
     * This is negative when the mask holds more cost than the level grants, and canBuy then
     * refuses every node.
     */
    public static int points(int xp, int skills) {
        return level(xp) - spent(skills);
    }

    /** Whether a node can be bought: not yet owned, prerequisite met and points cover the cost. */
    public static boolean canBuy(int xp, int skills, int node) {
        // Out-of-range ids and owned nodes are rejected before NODES is indexed.
        if (node < 0 || node >= NODES.length || has(skills, node)) return false;
        Node n = NODES[node];
        if (n.req() >= 0 && !has(skills, n.req())) return false;
        return points(xp, skills) >= n.cost();
    }
}
