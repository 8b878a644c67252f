package com.valrenix;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;
import com.valrenix.client.ClientState;
import com.valrenix.net.ActionPayload;

import net.fabricmc.fabric.api.event.player.*;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;

class AbilitiesTest {
    /** A second player on the server (no client of its own), standing on the floor. */
    private static class_3222 join(Play play, String name, double x) {
        class_3222 p = play.game.server.method_3760().join(
                new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name), 4, x, 1, 0.5).field_14140;
        p.method_24830(true);
        return p;
    }

    /** What that player's client would send for a key press or a Powers-screen click. */
    private static void act(class_3222 p, int action) {
        ServerPlayNetworking.receive(p, PayloadTypeRegistry.playC2S().encode(new ActionPayload(action), new class_9129()));
    }

    private static String said(class_3222 p) {
        StringBuilder s = new StringBuilder();
        p.messages.forEach(m -> s.append(m.getString()).append('\n'));
        p.messages.clear();
        return s.toString();
    }

    private static double attr(class_1309 e, class_6880<class_1320> a) {
        return e.method_45325(a);
    }

    /** A non-living entity of the client world (the stand-in has no vanilla one); counts its ticks. */
    private static final class Marker extends class_1297 {
        Marker(class_1937 w) { super(class_1299.field_6051, w); }
        @Override protected void method_5693(class_2945.class_9222 b) {}
        @Override protected void method_5749(class_2487 nbt) {}
        @Override protected void method_5652(class_2487 nbt) {}
    }

    /** Job 10: phase walks through walls, not floors; no push-out or auto-jump; refused and extended inside blocks. */
    @Test
    void phase() {
        try (Play play = new Play().speedster(3)) {
            class_3222 sp = play.player();
            String out = play.run("/fill -3 1 3 3 1 5 stone", "/fill -3 1 6 3 3 12 stone", "key Z", "tick 2",
                    "hold W", "tick 25", "release W", "tick 20", "status");
            assertTrue(out.contains("tachyon:phasing"), out);
            double z = play.client().method_23321();
            assertTrue(z > 6.3 && z < 12.7, out);                 // inside the wall, past the step
            assertEquals(1.0, play.client().method_23318(), 1e-6);  // no auto-jump onto the step; the floor holds
            assertTrue(play.run("tick 10", "key Z", "tick", "status").contains("You can't stop phasing inside a block!"));
            assertEquals(z, play.client().method_23321(), 1e-3);    // not pushed out
            float hp = sp.method_6032();
            assertFalse(sp.method_5643(sp.method_51469().method_48963().method_48827(), 4));
            assertTrue(sp.method_5643(sp.method_51469().method_48963().method_48829(), 4));
            assertEquals(hp - 4, sp.method_6032(), 1e-4);
            play.run("tick 840");                                   // the timer ran out inside the wall: extended
            assertTrue(sp.method_6059(ModEffects.PHASING));
            out = play.run("tick 60", "status");
            assertFalse(sp.method_6059(ModEffects.PHASING));        // at most 100 extra ticks
            assertTrue(out.contains("You can't stop phasing inside a block!"), out);
            assertTrue(play.run("key Z", "tick", "status").contains("Recharging: 10s left"));
        }
    }

    /** Job 11: time slow, X with node 9, seen by both players; the owner ends it, anyone else is busy. */
    @Test
    void timeSlow() {
        try (Play play = new Play().speedster(9)) {
            class_3222 bob = join(play, "Bob", 3.5);
            class_1642 z = play.zombie("0.5 1 25");
            class_3218 sw = play.game.server.method_30002();
            String out = play.run("key X", "tick 2", "status");
            assertTrue(out.contains("message Time slows down..."), out);
            assertTrue(said(bob).contains("Time slows down..."));
            assertFalse(play.game.server.method_3767().method_8355(class_1928.field_19396));
            assertEquals(0.025, attr(bob, class_5134.field_23719), 1e-9);
            assertEquals(0.21, attr(bob, class_5134.field_23728), 1e-9);
            Marker m = new Marker(play.game.client.field_1687);
            class_1297 zc = play.game.client.field_1687.method_8469(z.method_5628());
            int age = z.field_6012, zcAge = zc.field_6012;
            long day = sw.method_8532();
            for (int i = 0; i < 18; i++) {
                play.game.client.field_1687.method_53875(m);
                play.run("tick");
            }
            assertEquals(4, z.field_6012 - age);       // server: other entities on 2 ticks of 9
            assertEquals(4, m.field_6012);             // client: non-living ones too
            assertEquals(18, zc.field_6012 - zcAge);   // client: living ones tick on
            assertEquals(4, sw.method_8532() - day);   // the day goes on at the slowed rate
            play.run("hold W", "tick 40");
            assertEquals(4.3, ClientState.bps, 0.5);   // 12 b/s quartered: walking pace
            assertTrue(play.run("release W", "status").contains("TIME SLOW"));
            play.game.server.executeCommand(bob, "tachyon mastery @s 21");
            play.game.server.executeCommand(bob, "tachyon grant");
            act(bob, 20 + Mastery.SLOW);
            act(bob, 3);
            assertTrue(said(bob).contains("Time is already bending"));
            out = play.run("key X", "tick 2", "status");
            assertTrue(out.contains("message Time resumes."), out);
            assertTrue(out.contains("slow 0/79"), out);
            assertTrue(play.game.server.method_3767().method_8355(class_1928.field_19396));
            assertEquals(0.1, attr(bob, class_5134.field_23719), 1e-9);
        }
    }

    /** Job 12: time stop, B with node 11: replaces the slow; the world, sounds and others freeze; music, overlay, banner; bolts crawl. */
    @Test
    void timeStop() {
        try (Play play = new Play().speedster(9, 6, 11)) {
            class_3222 bob = join(play, "Bob", 3.5);
            play.run("key X", "tick 2");
            class_1642 z = play.zombie("0.5 1 4");
            String out = play.run("key B", "key G", "tick 3", "status");
            assertTrue(out.contains("message Time stands still."), out);
            assertTrue(out.contains(" slow 0/79") && ClientState.stop > 0, out);        // the slow ended, on cooldown
            assertTrue(out.contains("sound play tachyon:time_stop_music"), out);
            assertTrue(out.contains("TIME STOP") && out.contains("[M]  MUSIC: ON"), out);
            assertEquals(0, attr(bob, class_5134.field_23719), 1e-9);
            assertEquals(0, attr(bob, class_5134.field_23728), 1e-9);
            int zAge = z.field_6012, bobAge = bob.field_6012, myAge = play.player().field_6012;
            Marker m = new Marker(play.game.client.field_1687);
            for (int i = 0; i < 10; i++) {
                play.game.client.field_1687.method_53875(m);
                play.run("tick");
            }
            assertEquals(0, m.field_6012);                                                // client: non-living ones stop
            out = play.run("key C", "tick 10", "status");
            assertEquals(zAge, z.field_6012);
            assertEquals(bobAge, bob.field_6012);
            assertEquals(myAge + 20, play.player().field_6012);
            assertTrue(out.contains("message Speed level 1") && !out.contains("tachyon:speed_down"), out);  // silenced
            assertTrue(out.contains("stop_ambience.png") && out.contains("play tachyon:time_stop_music"), out);
            assertEquals(20, z.method_6032());                                            // the bolt crawls
            out = play.run("key M", "tick 3", "status");
            assertTrue(!out.contains("time_stop_music") && out.contains("MUSIC: OFF"), out);
            out = play.run("key B", "tick 2", "status");
            assertTrue(out.contains("message Time resumes.") && out.contains(" stop 0/119"), out);
            assertEquals(13, z.method_6032(), 1e-4);                                      // and flies on
            assertEquals(0.1, attr(bob, class_5134.field_23719), 1e-9);
            out = play.run("tick 1200", "key B", "tick 3599", "status");
            assertTrue(out.contains("TIME STOP") && !out.contains("Time resumes."), out);
            assertTrue(play.run("tick", "status").contains("message Time resumes."));     // after 180 s
        }
    }

    /** Job 15: the bolt, G with node 6: stopped by blocks, 3 blocks a tick, hits the first mob for 7; XP and cooldown. */
    @Test
    void lightningBolt() {
        try (Play play = new Play().speedster(6)) {
            class_1642 z = play.zombie("0.5 1 21");
            play.run("/tachyon mastery @s 1", "/fill -2 1 6 2 3 6 stone", "key G", "tick 10");
            assertEquals(20, z.method_6032());                                            // the wall took it
            assertTrue(play.run("key G", "tick", "status").contains("Recharging: 5s left"));
            play.run("/fill -2 1 6 2 3 6 air", "tick 90", "key G", "tick 6");
            assertEquals(20, z.method_6032());                                            // 19.3 blocks out after 6 ticks
            String out = play.run("tick", "tick", "status");
            assertEquals(13, z.method_6032(), 1e-4);
            assertTrue(z.method_6059(ModEffects.SHAKE) && z.method_6059(class_1294.field_5909));
            assertTrue(out.contains("xp 78"), out);                                      // 50 + 8 + 8 + 12
            // 180 blocks and no further: thrown from z -30, it misses a zombie at 152.5
            play.run("/fill 20 0 95 20 0 155 stone", "/tp 20.5 1 -30", "tick 100", "key G", "tick", "/tp 20.5 1 100");
            class_1642 far = play.zombie("20.5 1 152.5");
            play.run("tick 70");
            assertEquals(20, far.method_6032());
        }
    }

    /** How many of the six interactions the game's events refuse this player (toward that entity). */
    private static int refused(class_3222 p, class_1297 e) {
        class_3218 w = p.method_51469();
        class_2338 pos = new class_2338(0, 0, 0);
        class_1268 h = class_1268.field_5808;
        class_1269 fail = class_1269.field_5814;
        int n = UseItemCallback.EVENT.invoker().interact(p, w, h).method_5467() == fail ? 1 : 0;
        n += UseBlockCallback.EVENT.invoker().interact(p, w, h, new class_3965(class_243.field_1353, pos, false)) == fail ? 1 : 0;
        n += AttackBlockCallback.EVENT.invoker().interact(p, w, h, pos, class_2350.field_11036) == fail ? 1 : 0;
        n += PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(w, p, pos, w.method_8320(pos), null) ? 0 : 1;
        n += AttackEntityCallback.EVENT.invoker().interact(p, w, h, e, new class_3966(e)) == fail ? 1 : 0;
        n += UseEntityCallback.EVENT.invoker().interact(p, w, h, e, new class_3966(e)) == fail ? 1 : 0;
        return n;
    }

    /** Job 21: frozen (a non-speedster in another's stop) or phasing players can't use or attack anything. */
    @Test
    void frozenOrPhasingPlayersCannotInteract() {
        try (Play play = new Play().speedster(9, 3, 11)) {
            class_3222 me = play.player(), bob = join(play, "Bob", 3.5);
            class_1642 z = play.zombie("0.5 1 2.5");
            for (String c : new String[] {"tachyon mastery @s 21", "tachyon grant"}) play.game.server.executeCommand(bob, c);
            act(bob, 20 + Mastery.SLOW);
            act(bob, 20 + Mastery.STOP);
            play.run("/give @s tachyon:speed_serum", "/tachyon revoke");
            act(bob, 4);
            play.run("tick 3", "turn 300 0", "attack", "use");
            assertEquals(0, play.client().method_36454());                               // mouse look swallowed
            play.run("/tp 0.5 1 0.5 0 90", "tick", "attack");
            assertEquals(20, z.method_6032());
            assertFalse(FlashLogic.isSpeedster(me));                                      // the serum wasn't drunk
            assertFalse(me.method_37908().method_8320(new class_2338(0, 0, 0)).method_26215());
            assertEquals(6, refused(me, z));
            assertEquals(0, refused(bob, z));                                             // speedsters aren't frozen
            assertTrue(play.run("/tachyon grant", "tick 2", "key B", "tick", "status").contains("Time is already bending"));
            act(bob, 4);
            play.run("key Z", "tick 2", "attack", "/tp 0.5 1 0.5 0 0", "tick", "attack", "use");
            assertTrue(me.method_6059(ModEffects.PHASING));
            assertEquals(6, refused(me, z));
            assertEquals(20, z.method_6032());
            assertEquals(1, me.method_31548().method_5438(0).method_7947());
            assertFalse(me.method_37908().method_8320(new class_2338(0, 0, 0)).method_26215());
            play.run("key Z", "tick 2", "attack", "use");
            assertEquals(19, z.method_6032());
            assertTrue(me.method_31548().method_5438(0).method_7960());
        }
    }

    /** Job 26: the running step sound's pitch and volume follow the speed; stop and resume cues on the stop's edges. */
    @Test
    void clientSounds() {
        try (Play play = new Play().speedster(9, 6, 11)) {
            class_1140 sounds = play.game.client.method_1483().soundSystem;
            class_1113 run = null;
            play.run("hold W");
            for (int i = 0; i < 150 && run == null; i++) {         // in circles, up to one step-sound cooldown
                play.run("turn 30 0", "tick");
                run = sounds.playing().stream().filter(s -> s.method_4775().equals(ModSounds.RUN.method_14833())).findFirst().orElse(null);
            }
            double bps = ClientState.bps;
            assertTrue(run != null && bps > 3, "no run sound at " + bps);
            assertEquals(0.92 + bps / 900, run.method_4782(), 1e-4);
            assertEquals(0.9 + bps / 400, run.method_4781(), 1e-4);
            String out = play.run("release W", "tick 5", "key B", "tick 6", "status");
            assertEquals(1, out.split("sound play tachyon:time_stop\n", -1).length - 1, out);
            out = play.run("key B", "tick 4", "status");
            assertTrue(out.contains("sound play tachyon:time_resume") && !out.contains("time_stop\n"), out);
        }
    }

    /** Phase, slow, stop and bolt are refused until their skill node is bought. */
    @Test
    void abilitiesNeedTheirNode() {
        try (Play play = new Play().speedster()) {
            String out = play.run("key Z", "key X", "key B", "key G", "tick 3", "status");
            assertEquals(4, out.split("Unlock this power in the skill tree first", -1).length - 1, out);
            assertTrue(out.contains("phase 0/0 slow 0/0 stop 0/0") && out.contains("bolt 0 "), out);
        }
    }

    /** A stop spares clones and time portals: the clone goes on ticking and the portal still closes after 28 ticks. */
    @Test
    void stopSparesClonesAndPortals() {
        try (Play play = new Play().speedster(9, 10, 11)) {
            class_3218 w = play.game.server.method_30002();
            play.run("key N", "tick", "key B", "tick 20");
            class_1297 clone = w.entities().stream().filter(e -> e instanceof TemporalCloneEntity).findFirst().orElseThrow();
            int age = clone.field_6012;
            assertTrue(play.run("tick 10", "status").contains("TIME STOP"));
            assertEquals(age + 10, clone.field_6012);
            assertTrue(w.entities().stream().noneMatch(e -> e instanceof TimePortalEntity));
        }
    }
}
