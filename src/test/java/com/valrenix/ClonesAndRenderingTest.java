package com.valrenix;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.util.*;

import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;
import com.valrenix.client.*;

import net.minecraft.*;
import net.minecraft.RecordingVertexConsumers.Vertex;

class ClonesAndRenderingTest {
    static final String WIDE = "entity_cutout_no_cull(minecraft:textures/entity/player/wide/alex.png)";

    /** A speedster with the relic node who set the scene, pressed N and waited for the clone. */
    static Play relic(String... scene) {
        Play play = new Play().speedster(Mastery.RELIC);
        play.run(scene);
        play.run("key N", "tick 15");
        return play;
    }

    static <T extends class_1297> List<T> all(Play play, Class<T> type) {
        return play.player().method_51469().method_8390(type, new class_238(-400, -400, -400, 400, 400, 400), e -> true);
    }

    static TemporalCloneEntity clone(Play play) {
        return all(play, TemporalCloneEntity.class).stream().filter(c -> c.isOwnedBy(play.player())).findFirst().orElse(null);
    }

    /** /tp in place looking at an entity's middle (the client's look follows a tick later). */
    static String lookAt(Play play, class_1297 e) {
        class_3222 p = play.player();
        double dx = e.method_23317() - p.method_23317(), dz = e.method_23321() - p.method_23321();
        double dy = e.method_23318() + 0.9 - p.method_23318() - 1.62;
        return String.format(Locale.ROOT, "/tp %f %f %f %f %f", p.method_23317(), p.method_23318(), p.method_23321(),
                Math.toDegrees(Math.atan2(-dx, dz)), -Math.toDegrees(Math.atan2(dy, Math.hypot(dx, dz))));
    }

    /** n presses of a key, then the other lines. */
    static String[] keys(String key, int n, String... then) {
        List<String> out = new ArrayList<>(Collections.nCopies(n, "key " + key));
        out.addAll(List.of(then));
        return out.toArray(String[]::new);
    }

    static List<Vertex> verts(Play play, String layer) {
        return play.game.vertices.vertices(layer);
    }

    /** Vertices of the accelerator's shell and core layers. */
    static List<Integer> accelerator(Play play) {
        String tex = "(tachyon:textures/entity/accelerator.png)";
        return List.of(verts(play, "entity_cutout_no_cull" + tex).size(), verts(play, "eyes" + tex).size());
    }

    /** A layer's vertices within a block or so of an entity. */
    static List<Vertex> near(Play play, String layer, class_1297 e) {
        return verts(play, layer).stream().filter(v -> Math.hypot(v.x() - e.method_23317(), v.z() - e.method_23321()) < 1.2).toList();
    }

    /** Widest distance of vertices from their middle (0 when none are drawn). */
    static double spread(List<Vertex> vs) {
        double cx = vs.stream().mapToDouble(Vertex::x).average().orElse(0), cy = vs.stream().mapToDouble(Vertex::y).average().orElse(0);
        return vs.stream().mapToDouble(v -> Math.hypot(v.x() - cx, v.y() - cy)).max().orElse(0);
    }

    /** Arm over body width of a player model (quads: head, body, right arm...): 0.5 wide, 0.375 slim. */
    static double arms(List<Vertex> m) {
        return Math.hypot(m.get(8).x() - m.get(9).x(), m.get(8).z() - m.get(9).z())
                / Math.hypot(m.get(4).x() - m.get(5).x(), m.get(4).z() - m.get(5).z());
    }

    /** Horizontal shift between the body quad's top and bottom edges: its lean. */
    static double lean(List<Vertex> m) {
        return Math.hypot((m.get(4).x() + m.get(5).x() - m.get(6).x() - m.get(7).x()) / 2,
                (m.get(4).z() + m.get(5).z() - m.get(6).z() - m.get(7).z()) / 2);
    }

    /** The alpha a particle draws with now. */
    static int alpha(Play play, class_703 p) {
        RecordingVertexConsumers r = new RecordingVertexConsumers();
        p.method_3074(r.getBuffer(class_1921.particleSheet("t")), play.game.camera, 1f);
        return r.vertices("particle(t)").get(0).color() >>> 24;
    }

    /** Job 13: N opens a time portal ahead; 14 ticks later a copy of the owner steps out; 600-tick cooldown. */
    @Test
    void temporalCloneStepsOutOfAPortal() {
        try (Play play = new Play().speedster(Mastery.RELIC)) {
            play.run("/give Player tachyon:flash_helmet", "use", "/give Player tachyon:speed_serum", "key N", "tick");
            TimePortalEntity portal = all(play, TimePortalEntity.class).get(0);
            assertEquals(new class_243(0.5, 1, 3.5), portal.method_19538());
            play.run("tick 12");
            assertNull(clone(play));
            String s = play.run("tick", "status");
            TemporalCloneEntity c = clone(play);
            class_3222 p = play.player();
            assertTrue(s.contains("message Your temporal remnant has stepped out of the portal"), s);
            assertEquals("Player", c.method_5797().getString());
            assertEquals(p.method_6063(), c.method_6063());
            assertEquals(p.method_6032(), c.method_6032());
            assertEquals(Math.max(2, p.method_45325(class_5134.field_23721)), c.method_45325(class_5134.field_23721));
            assertEquals(ModFlashSuit.HELMET, c.method_6118(class_1304.field_6169).method_7909());
            assertEquals(ModItems.SPEED_SERUM, c.method_6047().method_7909());
            play.run("tick 13");
            assertFalse(portal.method_31481());
            s = play.run("tick", "key N", "tick", "status");
            assertTrue(portal.method_31481()); // after 28 ticks
            assertTrue(s.contains("Recharging: 29s left"), s);
        }
    }

    /** Job 13: the spot needs ground and no wall between; with none anywhere, "no_space" and no cooldown. */
    @Test
    void portalSpotNeedsGroundAndNoWallBetween() {
        for (String scene : new String[] {"/fill 0 1 1 0 2 1 stone", "/fill 0 0 1 0 0 5 air"})
            try (Play play = relic(scene)) {
                class_243 at = all(play, TimePortalEntity.class).get(0).method_19538();
                assertEquals(-1.22, at.field_1352, 0.01, scene); // 35 degrees to the left, 3 blocks out
                assertEquals(2.96, at.field_1350, 0.01, scene);
            }
        try (Play play = relic("/fill -3 1 -3 3 2 3 stone", "/fill 0 1 0 0 2 0 air")) {
            String s = play.run("status"); // no portal, no cooldown
            assertTrue(s.contains("message No room here to open a time portal") && s.contains("relic 0/0"), s);
        }
    }

    /** Job 14: the clone walks to its ring slot, jumps to an owner past 18 blocks, stays or follows on right click, wall-runs. */
    @Test
    void cloneFollowsJumpsAndStays() {
        try (Play play = relic()) {
            TemporalCloneEntity c = clone(play);
            class_3222 p = play.player();
            play.run("/tp 10.5 1 0.5", "tick 60");
            assertEquals(2.8, c.method_5739(p), 0.4);
            play.run("/tp 10.5 1 25.5", "tick 2");
            assertEquals(2.5, c.method_5739(p), 0.1);
            assertTrue(play.run(lookAt(play, c), "tick", "use", "tick", "status").contains("message Your remnant will stay here"));
            class_243 at = c.method_19538();
            play.run("/tp 0.5 1 25.5", "tick 40");
            assertEquals(0, at.method_1022(c.method_19538()), 0.1);
            play.run(String.format(Locale.ROOT, "/tp %f 1 %f", at.field_1352 + 2, at.field_1350));
            assertTrue(play.run(lookAt(play, c), "tick", "use", "tick", "status").contains("message Your remnant will follow you"));
            play.run("/tp 0.5 1 25.5", "tick 60");
            assertEquals(2.8, c.method_5739(p), 0.4);
            play.run("/fill -3 1 8 5 4 16 stone", "/tp 1.5 5 12.5"); // a block it can't walk onto: it wall-runs up
            int surface = -1;
            for (int i = 0; i < 80; i++) {
                play.run("tick");
                surface = Math.max(surface, c.getWallSurface());
            }
            assertTrue(surface >= 0);
            assertEquals(5.0, c.method_23318(), 1e-6);
            assertTrue(c.method_5739(p) < 3.5);
        }
    }

    /** Job 14: the clone fights a mob that targets its owner, and whatever its owner hits. */
    @Test
    void cloneGuardsAndAttacksTheOwnersTarget() {
        try (Play play = relic()) {
            play.run("/summon minecraft:zombie 0.5 1 10.5", "tick 150");
            assertTrue(all(play, class_1642.class).isEmpty());
            play.run("/summon tachyon:temporal_clone 0.5 1 -10", "/tp 0.5 1 -8.5", "tick"); // the clone is left behind
            TemporalCloneEntity dummy = all(play, TemporalCloneEntity.class).stream().filter(d -> d.getOwnerId().isEmpty()).findFirst().get();
            play.run(lookAt(play, dummy), "tick", "attack");
            assertEquals(19, dummy.method_6032());
            play.run("tick 40");
            assertTrue(dummy.method_6032() < 16, "clone hits: " + dummy.method_6032());
        }
    }

    /** Job 14: aura and trail sparks, NBT round trip, fall damage ignored, no despawning, a vanishing burst on death. */
    @Test
    void cloneKeepsItsStateAndVanishesInSparks() {
        try (Play play = relic("key C", "key C", "tick")) { // speed off: the owner sheds no sparks himself
            TemporalCloneEntity c = clone(play);
            class_3222 p = play.player();
            play.run("tick 40");
            var counts = play.game.particles.countsByType();
            assertTrue(counts.containsKey("tachyon:lightning") && counts.containsKey("tachyon:speed_trail"), counts.toString());

            play.run(lookAt(play, c), "tick", "use", "/summon minecraft:zombie 0.5 1 -12", "/tp 0.5 1 -10.5", "tick");
            class_1642 zombie = all(play, class_1642.class).get(0);
            play.run(lookAt(play, zombie), "tick", "attack");
            TemporalCloneEntity copy = ModEntities.TEMPORAL_CLONE.method_5883(p.method_51469());
            copy.method_5651(c.method_5647(new class_2487()));
            class_2487 back = copy.method_5647(new class_2487());
            assertEquals(1, back.method_10550("SpeedLevel"));
            assertTrue(back.method_10577("Staying"));
            assertEquals(p.method_5667(), back.method_25926("Owner"));
            assertEquals(zombie.method_5667(), back.method_25926("CommandTarget"));

            class_8109 sources = p.method_51469().method_48963();
            float hp = c.method_6032();
            assertFalse(c.method_5643(sources.method_48827(), 5)); // fall
            assertTrue(c.method_5643(sources.method_48830(), 5));
            assertEquals(hp - 5, c.method_6032());

            play.run("/setblock 200 0 0 stone", "/tp 200.5 1 0.5", "tick 2"); // 200 blocks off: the zombie despawns
            assertTrue(zombie.method_31481());
            assertFalse(c.method_31481());

            c.method_5643(sources.method_48830(), 100);
            play.run("tick");
            assertTrue(c.method_31481());
            assertTrue(play.game.particles.countsByType().getOrDefault("minecraft:dust", 0) >= 14);
        }
    }

    /** Job 25: a worn accelerator lifts the cap to 15, turns HUD and sparks blue, hums, and is drawn worn and in the inventory. */
    @Test
    void acceleratorLiftsTheCapAndIsSeenAndHeard() {
        try (Play play = new Play().speedster(0, 1, 2)) {
            assertTrue(play.run(keys("V", 15, "tick 2", "status")).contains("level 10"));
            play.run("/give Player tachyon:tachyon_accelerator", "tick", "key E", "tick");
            assertEquals(List.of(4, 4), accelerator(play)); // the item in the inventory screen
            play.run("key E", "use", "tick 2");
            String s = play.run(keys("V", 15, "tick 4", "status"));
            assertTrue(s.contains("level 15") && s.contains("sound play tachyon:tachyon_loop") && s.contains("SPEED · BOOST"), s);
            assertEquals(List.of(4, 4), accelerator(play)); // worn, on the body
            assertTrue(play.game.particles.countsByType().containsKey("tachyon:lightning_blue"));
        }
    }

    /** Job 25: suit pieces equip into their slots; its accelerator chestplate counts; the hum stops in a stop and when it comes off. */
    @Test
    void flashSuitEquipsAndItsAcceleratorChestplateCounts() {
        try (Play play = new Play().speedster(0, 1, 2, 9, 11)) {
            String[] ids = {"flash_helmet", "flash_chestplate_accelerator", "flash_leggings", "flash_boots"};
            class_1792[] items = {ModFlashSuit.HELMET, ModFlashSuit.CHESTPLATE_ACC, ModFlashSuit.LEGGINGS, ModFlashSuit.BOOTS};
            class_1304[] slots = {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};
            for (int i = 0; i < 4; i++) {
                play.run("/give Player tachyon:" + ids[i], "use");
                assertEquals(items[i], play.player().method_6118(slots[i]).method_7909());
            }
            String s = play.run(keys("V", 15, "tick 4", "status"));
            assertTrue(s.contains("level 15") && s.contains("sound play tachyon:tachyon_loop"), s);
            assertTrue(play.run("key B", "tick 2", "status").contains("sound stop tachyon:tachyon_loop"));
            assertTrue(play.run("key B", "tick 4", "status").contains("sound play tachyon:tachyon_loop"));
            assertTrue(play.run("/give Player tachyon:flash_chestplate", "use", "tick 2", "status").contains("sound stop tachyon:tachyon_loop"));
        }
    }

    /** Job 27: running draws 3 ghosts back along the path, dashing 5; the speedster pose leans the body. */
    @Test
    void mirageGhostsAndSpeedsterPose() throws InterruptedException {
        String ghostLayer = "entity_translucent(minecraft:textures/entity/player/wide/alex.png)";
        try (Play play = new Play().speedster(0, 1)) {
            play.run(keys("V", 5, "/tp 0.5 1 -30.5", "tick", "hold W", "tick 35"));
            assertTrue(play.client().method_6059(ModEffects.RUN_POSE));
            List<Vertex> ghosts = verts(play, ghostLayer);
            assertEquals(3 * 48, ghosts.size());
            double z = verts(play, WIDE).get(0).z();
            for (int g = 0; g < ghosts.size(); z = ghosts.get(g).z(), g += 48)
                assertTrue(ghosts.get(g).z() < z - 1, "ghost " + g / 48); // each further back along the path
            for (int i = 0; i < 6; i++) { // frames 50 ms apart as the game draws them: the pose eases in by the clock
                Thread.sleep(50);
                play.run("tick");
            }
            assertEquals(0.337, lean(verts(play, WIDE)), 0.01); // leaned 0.5 rad
            play.run("release W", "tick 20", "hold W");
            int i = 0;
            while (i++ < 120 && !play.client().method_6059(ModEffects.DASH_POSE))
                play.run("turn 90 0", "tick"); // round in circles to reach a dash on the floor
            play.run("turn 90 0", "tick");
            assertEquals(5 * 48, verts(play, ghostLayer).size(), "after " + i);
        }
    }

    /** Job 28: each particle is built by its factory when spawned, flickers or fades, and expires. */
    @Test
    void particlesAreBuiltFlickerFadeAndExpire() {
        try (Play play = new Play().speedster()) {
            play.player().method_51469().method_14199(ModParticles.TEMPORAL_PORTAL, 0.5, 2, 3.5, 1, 0, 0, 0, 0);
            Map<String, Class<?>> types = new HashMap<>();
            List<Integer> trailAlpha = new ArrayList<>(), sparkAlpha = new ArrayList<>();
            class_703 trail = null;
            play.run("hold W");
            for (int i = 0; i < 80; i++) {
                if (i == 40) play.run("/give Player tachyon:tachyon_accelerator", "use");
                play.run("tick");
                for (var l : play.game.particles.live()) {
                    types.put(l.type().toString(), l.particle().getClass());
                    if (l.particle() instanceof LightningParticle) sparkAlpha.add(alpha(play, l.particle()));
                    if (trail == null && l.particle() instanceof TrailBoltParticle) trail = l.particle();
                }
                if (trail != null && trail.method_3086()) trailAlpha.add(alpha(play, trail));
            }
            types.keySet().removeIf(k -> !k.startsWith("tachyon:"));
            assertEquals(Map.of("tachyon:speed_trail", SpeedTrailParticle.class, "tachyon:lightning", LightningParticle.class,
                    "tachyon:lightning_blue", LightningParticle.class, "tachyon:lightning_trail", TrailBoltParticle.class,
                    "tachyon:lightning_trail_blue", TrailBoltParticle.class, "tachyon:temporal_portal", TemporalPortalParticle.class), types);
            assertTrue(trailAlpha.get(trailAlpha.size() - 1) < trailAlpha.get(0) / 4, trailAlpha.toString()); // fades
            assertTrue(sparkAlpha.contains(140) && sparkAlpha.contains(255), sparkAlpha.toString()); // flickers
            play.run("release W", "/tachyon revoke", "tick 60");
            assertTrue(play.game.particles.live().isEmpty());
        }
    }

    /** Job 29: the portal's vortex and ring grow and collapse over 28 ticks; the clone wears its owner's skin, model and armour. */
    @Test
    void portalAndCloneAreDrawn() {
        try (Play play = new Play().speedster(Mastery.RELIC)) {
            play.run("/give Player tachyon:flash_helmet", "use", "key N");
            List<Double> vortex = new ArrayList<>(), ring = new ArrayList<>();
            for (int t = 0; t < 30; t++) {
                play.run("tick");
                vortex.add(spread(verts(play, "eyes(tachyon:textures/entity/portal_vortex.png)")));
                ring.add(spread(verts(play, "eyes(tachyon:textures/entity/portal_ring.png)")));
            }
            for (List<Double> s : List.of(vortex, ring))
                assertTrue(s.get(1) < s.get(4) && s.get(4) < s.get(12) && s.get(26) < s.get(23) / 2 && s.get(29) == 0, s.toString());
            TemporalCloneEntity c = clone(play);
            assertEquals(48, near(play, WIDE, c).size());
            assertEquals(0.5, arms(near(play, WIDE, c)), 0.01);
            assertEquals(8, near(play, "armor_cutout_no_cull(tachyon:textures/models/armor/flash_suit_layer_1.png)", c).size());
        }
        try (Play play = new Play()) { // Alex's default skin is slim
            play.game.join(new GameProfile(UUID.nameUUIDFromBytes("Alex".getBytes(StandardCharsets.UTF_8)), "Alex"), 4);
            play.speedster(Mastery.RELIC).run("key N", "tick 16");
            List<Vertex> model = near(play, "entity_cutout_no_cull(minecraft:textures/entity/player/slim/steve.png)", clone(play));
            assertEquals(48, model.size());
            assertEquals(0.375, arms(model), 0.01);
        }
    }
}
