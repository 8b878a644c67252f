package com.valrenix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valrenix.client.MirageHistory;
import com.valrenix.net.ActionPayload;
import com.valrenix.net.SyncPayload;

import org.junit.jupiter.api.Test;

import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_9129;

/** The rules the jobs rest on: payload codecs, wall-run surfaces, the mirage path and the cooldown message. */
class RulesTest {
    /** Both payloads come back field for field, each value in its own place, and no byte is left over. */
    @Test
    void payloadCodecs() {
        SyncPayload sync = new SyncPayload(15, 1, 2, -1, 300, 3, 4, 5, 600, 7, 9170, 1 << 11);
        class_9129 buf = new class_9129();
        SyncPayload.CODEC.method_56425(buf, sync);
        assertEquals(sync, SyncPayload.CODEC.decode(buf));
        assertThrows(IndexOutOfBoundsException.class, buf::method_10816);
        ActionPayload.CODEC.method_56425(buf, new ActionPayload(31));
        assertEquals(new ActionPayload(31), ActionPayload.CODEC.decode(buf));
        assertThrows(IndexOutOfBoundsException.class, buf::method_10816);
    }

    private static void assertVec(double x, double y, double z, class_243 v) {
        assertArrayEquals(new double[] {x, y, z}, new double[] {v.field_1352, v.field_1351, v.field_1350}, 1e-9);
    }

    /** alongSurface drops the part into the surface, falls back when the wish is mostly into it, and is ZERO when wedged. */
    @Test
    void alongSurface() {
        class_243 wall = WallRun.NORMALS[1];
        assertVec(0, 0, 1, WallRun.alongSurface(new class_243(1, 0, 1), wall, new class_243(0, 1, 0)));
        assertVec(0, 0, 1, WallRun.alongSurface(new class_243(1, 0.2, 0), wall, new class_243(0, 0, 1)));
        assertVec(0, 0, 0, WallRun.alongSurface(new class_243(1, 0, 0), wall, new class_243(-1, 0, 0)));
    }

    /** findWall picks the touching wall most in the preferred direction; plan turns at an inside corner, ends off an edge or downward. */
    @Test
    void wallRunSurfaces() {
        try (Play play = new Play()) {
            play.run("/fill 1 1 -3 1 3 3 stone", "/fill -3 1 1 0 3 1 stone", "/setblock 5 3 5 stone", "/tp 0.69 1 0.69");
            class_3222 p = play.player();
            assertEquals(1, WallRun.findWall(p, new class_243(1, 0, 0)));
            assertEquals(3, WallRun.findWall(p, new class_243(0, 0, 1)));
            assertEquals(3, WallRun.findWall(p, new class_243(-1, 0, 0)));
            WallRun.Plan corner = WallRun.plan(p, 1, new class_243(0, 0, 1), 0.5);
            assertEquals(3, corner.ni());
            assertVec(0, 0, 0.1, corner.vel());                                         // only a push into the new wall
            WallRun.Plan along = WallRun.plan(p, 1, new class_243(0, 0, -1), 0.5);
            assertEquals(1, along.ni());
            assertVec(0.1, 0, -0.5, along.vel());
            assertEquals(-1, WallRun.plan(p, 1, new class_243(0, -1, 0), 0.5).ni());   // down into the floor
            play.run("/tp 0.69 1 5.5");                                               // past the wall's end
            assertEquals(-1, WallRun.findWall(p, new class_243(1, 0, 0)));
            WallRun.Plan off = WallRun.plan(p, 1, new class_243(0, 0, 1), 0.5);
            assertEquals(-1, off.ni());
            assertVec(0, 0, 0, off.vel());
            play.run("/tp 5.5 1.2 5.5");                                             // a block above the head
            assertEquals(4, WallRun.plan(p, 1, new class_243(0, 1, 0), 0.5).ni());
        }
    }

    /** pointBack walks the recorded path newest first; too short a path or a jump over 400 blocks gives null. */
    @Test
    void mirageHistoryPointBack() {
        try (Play play = new Play()) {
            play.run("tick 2", "/tp 2.5 1 0.5", "tick 2", "/tp 6.5 1 0.5", "tick 2");
            int id = play.client().method_5628();
            double[] at = MirageHistory.pointBack(id, 6.5, 1, 0.5, 3);
            assertArrayEquals(new double[] {3.5, 1, 0.5}, at, 1e-9);
            assertArrayEquals(new double[] {1.5, 1, 0.5}, MirageHistory.pointBack(id, 6.5, 1, 0.5, 5), 1e-9);
            assertNull(MirageHistory.pointBack(id, 6.5, 1, 0.5, 7));
            assertNull(MirageHistory.pointBack(id + 1000, 6.5, 1, 0.5, 1));
            play.run("/tp 500.5 1 0.5", "tick 2");
            assertNull(MirageHistory.pointBack(id, 500.5, 1, 0.5, 1));
        }
    }

    /** The cooldown message rounds the ticks left up to whole seconds: 21 ticks say 2s, 20 and 1 say 1s. */
    @Test
    void cooldownRounding() {
        try (Play play = new Play().speedster(Mastery.BOLT)) {
            play.run("key G", "tick", "tick 78");                                      // the bolt's 100 ticks run
            assertTrue(play.run("key G", "tick", "status").contains("message Recharging: 2s left"));
            assertTrue(play.run("key G", "tick", "status").contains("message Recharging: 1s left"));
            assertTrue(play.run("tick 18", "key G", "tick", "status").contains("message Recharging: 1s left"));
            String s = play.run("key G", "tick", "status");
            assertTrue(!s.contains("Recharging") && s.contains("sound play tachyon:lightning_throw"), s); // ready: thrown again
        }
    }
}
