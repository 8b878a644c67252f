/*
 * Starts a Play and checks that the mod is wired into the game: each listed mixin handler appears
 * as a declared method on its target class, and registry entries, attachment types, payload types,
 * key bindings, an entity renderer and particle factories are all present. A final grant through
 * the command shows the running game reaches the mod's logic.
 */
package com.valrenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.*;

class LoadTest {
    /** Job 1: the game loads the mod; every mixin handler is merged into its target and everything is registered. */
    @Test
    void gameLoadsTheMod() {
        try (Play play = new Play()) {
            // Each row is a target class followed by handler names; a handler counts as merged
            // when some declared method's name ends with tachyon$ plus that name.
            Object[][] handlers = {
                    {class_746.class, "noPush", "noAutoJump", "waterRun"}, {class_638.class, "timeFreeze"},
                    {class_1297.class, "phase", "frozenLook", "electricStep"}, {class_1007.class, "mirage"},
                    {class_591.class, "resetPose", "pose"}, {class_3244.class, "noFloatKick", "moveLimit"},
                    {class_1140.class, "silence"}, {class_4184.class, "roll"}, {class_922.class, "wallStart", "wallEnd"},
                    {class_3218.class, "timeFreeze"}, {class_1657.class, "wallRun"}};
            for (Object[] h : handlers)
                for (int i = 1; i < h.length; i++) {
                    String name = "tachyon$" + h[i];
                    assertTrue(Arrays.stream(((Class<?>) h[0]).getDeclaredMethods()).anyMatch(m -> m.getName().endsWith(name)),
                            name + " in " + h[0]);
                }
            assertEquals(ModItems.SPEED_SERUM, class_7923.field_41178.method_10223(Tachyon.id("speed_serum")));
            assertNotNull(class_7923.field_41174.method_10223(Tachyon.id("phasing")));
            assertEquals(ModSounds.ZAP, class_7923.field_41172.method_10223(Tachyon.id("zap")));
            assertEquals(ModEntities.TEMPORAL_CLONE, class_7923.field_41177.method_10223(Tachyon.id("temporal_clone")));
            // Exactly four attachment types sit under the tachyon namespace, so an extra or a
            // missing one fails.
            assertEquals(4, AttachmentRegistry.TYPES.keySet().stream().filter(id -> id.method_12836().equals("tachyon")).count());
            assertTrue(PayloadTypeRegistry.playC2S().isRegistered(Tachyon.id("action")));
            assertTrue(PayloadTypeRegistry.playS2C().isRegistered(Tachyon.id("sync")));
            // The mod adds exactly eight key bindings.
            assertEquals(8, KeyBindingHelper.MOD_KEYS.size());
            assertTrue(EntityRendererRegistry.FACTORIES.containsKey(ModEntities.TIME_PORTAL));
            for (class_2400 type : new class_2400[] {ModParticles.TEMPORAL_PORTAL, ModParticles.LIGHTNING, ModParticles.LIGHTNING_TRAIL,
                    ModParticles.LIGHTNING_BLUE, ModParticles.LIGHTNING_TRAIL_BLUE, ModParticles.SPEED_TRAIL})
                assertNotNull(ParticleFactoryRegistry.getInstance().factory(type));
            // A grant through the command must reach the running game and show the player as a
            // speedster.
            assertTrue(play.run("/tachyon grant", "tick 2", "status").contains("speedster true"));
        }
    }
}
