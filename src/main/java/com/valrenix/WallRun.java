package com.valrenix;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3532;

/**
 * Wall-run surface physics shared by players and temporal clones. Surface ids are
 * 0-3 for walls and 4 for the ceiling.
 */
public final class WallRun {
    /** Outward surface normals: ids 0-3 are walls; 4 is the ceiling. */
    public static final class_243[] NORMALS = {
            new class_243(1, 0, 0), new class_243(-1, 0, 0), new class_243(0, 0, 1), new class_243(0, 0, -1),
            new class_243(0, -1, 0)
    };

    /** Current surface: a clone's synced flag, otherwise the WALL_RUN amplifier clamped to 0-4; -1 if none. */
    public static int surfaceOf(class_1309 e) {
        // Clones answer from their synced flag so this works client-side. Everything else uses the
        // effect amplifier.
        if (e instanceof TemporalCloneEntity c) return c.getWallSurface();
        class_1293 i = e.method_6112(ModEffects.WALL_RUN);
        return i == null ? -1 : class_3532.method_15340(i.method_5578(), 0, 4);
    }

    /** Does the hitbox, moved {@code d} against normal {@code n}, collide with a block? */
    public static boolean touching(class_1297 e, class_243 n, double d) {
        // The box is shifted by d against the normal, that is into the surface. For example 0.2
        // probes a fifth of a block.
        class_238 b = e.method_5829().method_989(-n.field_1352 * d, -n.field_1351 * d, -n.field_1350 * d);
        return e.method_37908().method_20812(e, b).iterator().hasNext();
    }

    /** Touching wall (0-3) lying most in the {@code prefer} direction; -1 if none. */
    public static int findWall(class_1297 e, class_243 prefer) {
        int best = -1;
        // Starting below -1 lets any touching wall beat none.
        double bd = -2.0;
        for (int i = 0; i < 4; i++) {
            class_243 n = NORMALS[i];
            if (!touching(e, n, 0.2)) continue;
            // This is the dot product of prefer with the inward direction -n. For example prefer
            // (1,0,0) scores 1 on wall 1 and -1 on wall 0.
            double d = -(prefer.field_1352 * n.field_1352 + prefer.field_1350 * n.field_1350); // most "into the wall" first
            if (d > bd) { bd = d; best = i; }
        }
        return best;
    }

    /** Direction along the surface, falling back to {@code fallback} when the wish is mostly into it. ZERO = wedged. */
    public static class_243 alongSurface(class_243 wish, class_243 n, class_243 fallback) {
        // Drops the component along n.
        class_243 p = wish.method_1020(n.method_1021(wish.method_1026(n)));
        // For example wish (1,0.2,0) on wall 1 keeps only (0,0.2,0), whose length 0.2 is under
        // 0.25 × 1.02, so the fallback is used.
        if (p.method_1033() < 0.25 * wish.method_1033() || p.method_1027() < 1e-6) {
            p = fallback.method_1020(n.method_1021(fallback.method_1026(n)));
        }
        return p.method_1027() < 1e-6 ? class_243.field_1353 : p.method_1029();
    }

    /** Follow a steered velocity around inside corners; ni -1 = no wall remains (caller must finish). */
    public record Plan(int ni, class_243 vel) {}

    public static Plan plan(class_1297 e, int ni, class_243 dir, double speed) {
        class_243 n = NORMALS[ni];
        // Dominant component of the steered direction finds the wall we now face (x→1/0, z→3/2, y up→4, y down ends).
        if (dir.method_1027() > 1e-6 && touching(e, dir.method_1021(-1), 0.45)) {
            double ax = Math.abs(dir.field_1352), ay = Math.abs(dir.field_1351), az = Math.abs(dir.field_1350);
            int nn;
            if (ay >= ax && ay >= az) { if (dir.field_1351 < 0) return new Plan(-1, class_243.field_1353); nn = 4; }
            else if (ax >= az) nn = dir.field_1352 > 0 ? 1 : 0;   // +x face is id1, -x is id0
            else nn = dir.field_1350 > 0 ? 3 : 2;                 // +z face is id3, -z is id2
            // On a surface change the plan returns only a 0.10 push into the new surface, with no
            // forward speed that tick.
            if (nn != ni) return new Plan(nn, NORMALS[nn].method_1021(-0.10));
        }
        if (!touching(e, n, 0.25)) return new Plan(-1, class_243.field_1353); // mid-air → let gravity take over
        // Forward speed plus a 0.10 press into the surface to hold contact.
        return new Plan(ni, dir.method_1021(speed).method_1019(n.method_1021(-0.10)));
    }
}
