package com.valrenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.*;

class MovementTest {
    /** Mastery 21, /tachyon grant, the nodes bought in the Powers screen, then V up to the level; the logs are read off. */
    private static void speedster(Play play, int level, int... nodes) {
        play.speedster(nodes);
        press(play, "V", level - 2);
    }

    /** Presses a key n times, a tick apart; returns the status after. */
    private static String press(Play play, String key, int n) {
        for (int i = 0; i < n; i++) play.run("key " + key, "tick");
        return play.run("tick", "status");
    }

    private static double attr(class_1309 e, class_6880<class_1320> a) {
        return e.method_45325(a);
    }

    private static Map<String, Integer> particles(Play play) {
        return play.game.particles.countsByType();
    }

    /** Job 7: V and C move the level within 0..cap (speed nodes 4, 7, 10; 15 with the accelerator). */
    @Test
    void speedLevelKeys() {
        try (Play play = new Play()) {
            play.run("key V", "tick");
            speedster(play, 2);
            play.run("/give @s tachyon:tachyon_accelerator", "use");
            press(play, "V", 1);
            assertEquals(2, FlashLogic.getLevel(play.player()));
            play.buy(0);
            String s = press(play, "V", 3);
            assertEquals(4, FlashLogic.getLevel(play.player()));
            assertTrue(s.contains("level 4 phase") && s.contains("message Speed level 4") && !s.contains("level 5"), s);
            assertTrue(s.contains("sound play tachyon:speed_up") && particles(play).containsKey("minecraft:dust"), s + particles(play));
            play.buy(1);
            press(play, "V", 4);
            assertEquals(7, FlashLogic.getLevel(play.player()));
            play.buy(2);
            assertTrue(press(play, "V", 9).contains("message Speed level 15"));
            play.player().method_5673(class_1304.field_6174, class_1799.field_8037);
            assertTrue(play.run("tick 2", "status").contains("level 10 phase"));
            s = press(play, "C", 10);
            assertFalse(FlashLogic.isFast(play.player()));
            assertTrue(s.contains("message Super speed off") && s.contains("sound play tachyon:speed_down"), s);
        }
    }

    /** Job 8: holding W ramps a speedster up to the level's speed, with the runner's attributes, effects and particles. */
    @Test
    void running() {
        try (Play play = new Play()) {
            play.run("/tp 0.5 1 -30");
            speedster(play, 2, 8);
            class_746 me = play.client();
            double z0 = me.method_23321();
            play.run("hold W", "tick 10");
            double early = (me.method_23321() - z0) * 2;
            play.run("tick 50");
            double z = me.method_23321();
            play.run("tick 10");
            double bps = (me.method_23321() - z) * 2;
            assertEquals(18.0, bps, 0.2);
            assertTrue(early < bps / 3, early + " b/s");
            assertEquals(0.1 * 18 / 4.317, attr(me, class_5134.field_23719), 1e-3);
            assertEquals(1.5, attr(me, class_5134.field_47761), 1e-6);
            assertEquals(13.8, attr(me, class_5134.field_49079), 1e-6);
            assertEquals(2.8, attr(me, class_5134.field_49076), 1e-6);
            assertEquals(40, attr(me, class_5134.field_23716), 1e-6);
            assertTrue(me.method_6059(class_1294.field_5910) && me.method_6059(class_1294.field_5924));
            Map<String, Integer> p = particles(play);
            assertTrue(p.containsKey("tachyon:lightning_trail") && p.containsKey("tachyon:speed_trail") && p.containsKey("tachyon:lightning"), p.toString());
            play.run("/tachyon revoke", "tick 2");
            assertEquals(0.1, attr(me, class_5134.field_23719), 1e-9);
            assertEquals(0.6, attr(me, class_5134.field_47761), 1e-9);
            assertEquals(3, attr(me, class_5134.field_49079), 1e-9);
            assertEquals(1, attr(me, class_5134.field_49076), 1e-9);
            assertEquals(20, attr(me, class_5134.field_23716), 1e-9);
        }
    }

    /** Job 18: sneaking still charges; releasing and moving within 24 ticks launches along the look. */
    @Test
    void sprintLaunch() {
        try (Play play = new Play()) {
            speedster(play, 3, 0);
            class_746 me = play.client();
            play.run("hold LEFT_SHIFT", "tick 40", "release LEFT_SHIFT", "tick 25", "hold W", "tick 3");
            String s = play.run("status");
            assertFalse(s.contains("sprint_launch"), s);
            play.run("release W", "hold LEFT_SHIFT", "tick 42");
            s = play.run("status");
            assertEquals(9, me.method_6112(ModEffects.START_POSE).method_5578());
            assertTrue(s.contains("sound play tachyon:charge_up") && s.contains("sound play tachyon:zap"), s);
            play.run("release LEFT_SHIFT", "hold W");
            for (int i = 0; i < 5 && !s.contains("sprint_launch"); i++) s = play.run("tick", "status");
            assertTrue(s.contains("sound play tachyon:sprint_launch") && particles(play).containsKey("minecraft:cloud"), s);
            assertEquals(1.9, me.method_18798().field_1350, 1e-6);
            double z = me.method_23321();
            play.run("tick");
            assertTrue(me.method_23321() - z > 1.9);
        }
    }

    /** Job 16: W + SPACE looking up at a wall runs along it, round the corner onto the ceiling; sneaking lets go. */
    @Test
    void wallRun() throws InterruptedException {
        try (Play play = new Play()) {
            speedster(play, 4, 0, 1, 4);
            class_746 me = play.client();
            play.run("/fill 2 1 -5 2 6 20 stone", "/fill -3 7 -5 2 7 40 stone", "/tp 1.69 1 0.5", "tick 2", "turn 0 -200",
                    "hold W", "hold SPACE", "tick 3");
            assertFalse(me.method_6059(ModEffects.WALL_RUN));
            double[] standing = extents(play);
            assertTrue(standing[0] < standing[1]);
            play.run("key V", "tick 3", "release SPACE", "tick 3");
            assertEquals(1, me.method_6112(ModEffects.WALL_RUN).method_5578());
            double[] onWall = extents(play);
            assertTrue(me.method_6059(ModEffects.RUN_POSE) && me.method_23318() > 2 && onWall[0] > onWall[1], me.method_23318() + " " + onWall[0] + " " + onWall[1]);
            for (int i = 0; i < 3; i++) { Thread.sleep(50); play.run("tick"); } // the roll eases in by frame time
            assertTrue(play.game.camera.roll() < -0.02 && particles(play).containsKey("tachyon:lightning_trail"), play.game.camera.roll() + "");
            play.run("tick 20");
            assertEquals(4, me.method_6112(ModEffects.WALL_RUN).method_5578());
            play.run("hold LEFT_SHIFT", "tick");
            assertFalse(me.method_6059(ModEffects.WALL_RUN));
            // looking squarely into the wall gives no roll of its own; the last run's ceiling roll is not reused
            play.run("release LEFT_SHIFT", "release SPACE", "/tp 1.69 1 0.5 -90 -17");
            for (int i = 0; i < 6; i++) { Thread.sleep(100); play.run("tick"); }
            play.run("hold SPACE");
            for (int i = 0; i < 3; i++) { Thread.sleep(100); play.run("tick"); }
            assertTrue(me.method_6059(ModEffects.WALL_RUN) && Math.abs(play.game.camera.roll()) < 0.1, play.game.camera.roll() + "");
        }
    }

    /** The player model's drawn width along x and its height. */
    private static double[] extents(Play play) {
        var v = play.game.vertices.vertices("entity_cutout_no_cull(minecraft:textures/entity/player/wide/alex.png)");
        return new double[] {v.stream().mapToDouble(x -> x.x()).max().getAsDouble() - v.stream().mapToDouble(x -> x.x()).min().getAsDouble(),
                v.stream().mapToDouble(x -> x.y()).max().getAsDouble() - v.stream().mapToDouble(x -> x.y()).min().getAsDouble()};
    }

    /** Job 17: a fast speedster's feet stay on the water, with splashes and the water-run sound. */
    @Test
    void waterRunning() {
        try (Play play = new Play()) {
            play.run("/fill -1 0 5 1 0 25 water", "/tp 0.5 1 -25");
            speedster(play, 3, 0, 5);
            class_746 me = play.client();
            play.run("hold W");
            String s = "";
            for (int t = 0; t < 100 && me.method_23321() < 15; t++) s += play.run("tick", "status");
            assertEquals(8 / 9.0, me.method_23318(), 0.01);
            assertTrue(s.contains("sound play tachyon:water_run") && particles(play).containsKey("minecraft:splash"), s);
        }
    }

    /** Job 19: at 100 b/s and more the runner rams mobs in its path (every 8 ticks at most); crossing 300 b/s claps. */
    @Test
    void sonicClapAndRam() {
        try (Play play = new Play()) {
            play.run("/fill 0 0 33 0 0 1200 stone");
            speedster(play, 10, 0, 1, 2);
            play.run("/give @s tachyon:tachyon_accelerator", "use");
            press(play, "V", 5);
            play.run("hold W", "tick 40");
            for (int z = 104; z <= 124; z += 4) play.run("/summon minecraft:zombie 0.5 1 " + z);
            List<class_1642> path = zombies(play);
            String s = "";
            double z = play.player().method_23321();
            for (int t = 0; t < 200 && !s.contains("sonic_clap"); t++) {
                s = play.run("tick", "status");
                double dz = play.player().method_23321() - z;
                z += dz;
                // beside the track, where the runner will be next tick
                if (dz > 14.3) play.run("/summon minecraft:zombie 4.5 1 " + (z + dz));
            }
            assertTrue(s.contains("sound play tachyon:sonic_clap"), s);
            assertTrue(zombies(play).stream().anyMatch(zb -> zb.method_6032() == 12));
            // rammed once in its path (5 damage), knocked ahead, not hit again as the runner passes it
            class_1642 hit = path.stream().filter(zb -> zb.method_6032() < 20).findFirst().orElseThrow();
            assertEquals(15, hit.method_6032());
            assertTrue(hit.method_23321() > 128, hit.method_23321() + "");
            assertFalse(play.run("tick 10", "status").contains("sonic_clap"));
        }
    }

    /** Job 19: no ram during a stop, though the runner still covers over 5 blocks a tick as it begins. */
    @Test
    void noRamDuringStop() {
        try (Play play = new Play()) {
            play.run("/fill 0 0 33 0 0 1200 stone");
            speedster(play, 10, 0, 1, 2, 9, 11);
            play.run("hold W", "tick 80");
            // a zombie ahead each tick until one is rammed: the 8-tick cooldown then runs out as B stops time
            for (int t = 0; t < 20 && zombies(play).stream().allMatch(zb -> zb.method_6032() == 20); t++)
                play.run("/summon minecraft:zombie 0.5 1 " + (play.player().method_23321() + 9), "tick");
            // a check that finds nothing sets no cooldown: after 9 ticks the next zombie ahead is rammed at once
            play.run("tick 9");
            play.run("/summon minecraft:zombie 0.5 1 " + (play.player().method_23321() + 9), "tick");
            assertEquals(2, zombies(play).stream().filter(zb -> zb.method_6032() < 20).count());
            play.run("tick 7", "key B");
            double z = play.player().method_23321();
            List<class_1642> behind = zombies(play);
            for (int d = 1; d <= 12; d++) play.run("/summon minecraft:zombie 0.5 1 " + (z + d));
            List<class_1642> ahead = zombies(play);
            ahead.removeAll(behind);
            assertTrue(play.run("tick 3", "status").contains("TIME STOP"));
            assertTrue(play.player().method_23321() > z + 12);
            assertTrue(ahead.size() == 12 && ahead.stream().allMatch(zb -> zb.method_6032() == 20));
        }
    }

    private static List<class_1642> zombies(Play play) {
        List<class_1642> out = new ArrayList<>();
        for (class_1297 e : play.player().method_51469().entities()) if (e instanceof class_1642 zb) out.add(zb);
        return out;
    }

    /** Job 23: fast or phasing players are not kicked for floating, and a fast player may move up to 2000 (squared) a tick. */
    @Test
    void antiKick() {
        try (Play play = new Play()) {
            speedster(play, 2, 3);
            play.client().method_5814(-30.5, 1, 0.5);
            play.run("tick");
            assertEquals(-30.5, play.player().method_23317(), 1e-6);
            play.run("/tp 0.5 2000 0.5", "tick 100");
            assertNotNull(play.client());
            press(play, "C", 2);
            play.run("key Z", "tick 100");
            assertNotNull(play.client());
            play.run("key Z", "tick");
            play.client().method_5814(31.5, play.client().method_23318(), 0.5);
            play.run("tick");
            assertEquals(0.5, play.player().method_23317(), 1e-6);
            String s = play.run("tick 90", "status");
            assertNull(play.client());
            assertTrue(s.contains("not in game") && s.contains("Disconnected"), s);
        }
    }

    /** Job 24: fast players and clones step with electric crackles instead of the vanilla footfall. */
    @Test
    void electricFootsteps() {
        try (Play play = new Play()) {
            speedster(play, 2, 10);
            String s = play.run("hold W", "tick 20", "release W", "status");
            assertTrue(s.contains("sound play tachyon:electric_step") && !s.contains("block.stone.step"), s);
            press(play, "C", 2);
            play.run("key N", "tick 20", "status");
            s = play.run("hold W", "tick 60", "status");
            assertTrue(s.contains("sound play tachyon:electric_step") && s.contains("block.stone.step"), s);
        }
    }
}
