/*
 * Client entry point that registers eight key bindings, the particle factories, entity and item
 * renderers, a player feature renderer, a HUD callback and an extra button on class_490 screens,
 * then drives per-tick client work. Server SyncPayload packets are handed to ClientState, and a
 * disconnect resets it. The StepHooks predicates installed here read that state to decide whether
 * the local player counts as frozen or as a speedster. Each end-of-tick call runs the hum and
 * time-stop music first. It then forwards queued action-key presses as ActionPayload ids 0 to 6
 * and updates the smoothed speed reading that gates the running step sound.
 */
package com.valrenix.client;

import com.valrenix.FlashLogic;
import com.valrenix.ModAccelerator;
import com.valrenix.ModEffects;
import com.valrenix.ModEntities;
import com.valrenix.ModParticles;
import com.valrenix.ModSounds;
import com.valrenix.StepHooks;
import com.valrenix.net.ActionPayload;
import com.valrenix.net.SyncPayload;

import java.util.ArrayList;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.class_1007;
import net.minecraft.class_1102;
import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_1144;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_344;
import net.minecraft.class_3675;
import net.minecraft.class_490;
import net.minecraft.class_5819;
import net.minecraft.class_746;
import org.lwjgl.glfw.GLFW;

public class TachyonClient implements ClientModInitializer {
    private static final String CATEGORY = "key.categories.tachyon";
    /**
     * Assigned in onInitializeClient and null before it. MUSIC only toggles musicOn locally; the
     * other seven map to action ids sent to the server.
     */
    public static class_304 SPEED_UP, SPEED_DOWN, PHASE, TIME_SLOW, TIME_STOP, TEMPORAL_RELIC, MUSIC, BOLT;
    /**
     * Flipped by each MUSIC press in musicTick; when false the time-stop music is stopped or never
     * started, while the hum is unaffected.
     */
    public static boolean musicOn = true;

    /**
     * All bindings share CATEGORY; the returned registered instance is the one the press-draining
     * loops poll.
     */
    private static class_304 key(String name, int code) {
        return KeyBindingHelper.registerKeyBinding(new class_304(name, class_3675.class_307.field_1668, code, CATEGORY));
    }

    @Override
    public void onInitializeClient() {
        SPEED_UP = key("key.tachyon.speed_up", GLFW.GLFW_KEY_V);
        SPEED_DOWN = key("key.tachyon.speed_down", GLFW.GLFW_KEY_C);
        PHASE = key("key.tachyon.phase", GLFW.GLFW_KEY_Z);
        TIME_SLOW = key("key.tachyon.time_slow", GLFW.GLFW_KEY_X);
        TIME_STOP = key("key.tachyon.time_stop", GLFW.GLFW_KEY_B);
        TEMPORAL_RELIC = key("key.tachyon.temporal_relic", GLFW.GLFW_KEY_N);
        BOLT = key("key.tachyon.lightning_bolt", GLFW.GLFW_KEY_G);
        MUSIC = key("key.tachyon.music", GLFW.GLFW_KEY_M);

        ParticleFactoryRegistry.getInstance().register(ModParticles.SPEED_TRAIL, SpeedTrailParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(ModParticles.LIGHTNING, LightningParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(ModParticles.LIGHTNING_TRAIL, TrailBoltParticle.Factory::new);
        // The blue variants reuse the same factories, so only the particle type, and with it the
        // sprite set handed to the factory, differs.
        ParticleFactoryRegistry.getInstance().register(ModParticles.LIGHTNING_BLUE, LightningParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(ModParticles.LIGHTNING_TRAIL_BLUE, TrailBoltParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(ModParticles.TEMPORAL_PORTAL, TemporalPortalParticle.Factory::new);
        EntityRendererRegistry.register(ModEntities.TEMPORAL_CLONE, CloneRenderer::new);
        EntityRendererRegistry.register(ModEntities.TIME_PORTAL, TimePortalRenderer::new);
        // Both predicates return true only for the local player entity and false for any other
        // entity; frozen means a time stop is running and this client is not a speedster.
        StepHooks.clientFrozen = e -> ClientState.stop > 0 && !ClientState.speedster
                && e == class_310.method_1551().field_1724;
        StepHooks.clientSpeedster = e -> ClientState.speedster && ClientState.level > 0
                && e == class_310.method_1551().field_1724;

        ClientPlayNetworking.registerGlobalReceiver(SyncPayload.ID,
                (payload, context) -> ClientState.apply(payload));
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> ClientState.reset());
        ClientTickEvents.END_CLIENT_TICK.register(this::tick);
        ClientTickEvents.END_CLIENT_TICK.register(MirageHistory::tick);
        // Runs at the start of the tick, before tick below, so the speed reading there sees the
        // wall-run flag as set on this same tick.
        ClientTickEvents.START_CLIENT_TICK.register(WallRunClient::tick);
        BuiltinItemRendererRegistry.INSTANCE.register(ModAccelerator.ITEM, new AcceleratorItemRenderer());
        // Only renderers that are class_1007 instances get AcceleratorFeature; every other
        // renderer is left alone.
        LivingEntityFeatureRendererRegistrationCallback.EVENT.register((type, renderer, helper, ctx) -> {
            if (renderer instanceof class_1007 pr) {
                helper.register(new AcceleratorFeature(pr));
            }
        });
        HudRenderCallback.EVENT.register(FlashHud::render);
        // PowersButton is built from the first class_344 button found, and at most one is added
        // per screen init.
        ScreenEvents.AFTER_INIT.register((client, screen, w, h) -> {
            if (!(screen instanceof class_490)) return;
            var buttons = Screens.getButtons(screen);
            // Loops over a copy because the live list is appended to inside the loop, and adding
            // to an ArrayList while iterating it directly can throw
            // ConcurrentModificationException.
            for (var b : new ArrayList<>(buttons)) {
                if (b instanceof class_344) {
                    buttons.add(new PowersButton(b));
                    break;
                }
            }
        });
    }

    /**
     * Looping wearer hum, kept alive before stop-music is evaluated. It plays while the accelerator
     * is worn and is restarted whenever it is no longer playing. Time-stop silences it, and removing
     * the accelerator stops it on the next tick.
     */
    private HumSound hum;

    /**
     * Called first from musicTick on each tick. A null hum, or one the sound manager no longer
     * reports as playing, is replaced by a new instance rather than replayed; when wearing stops,
     * the instance is stopped and dropped.
     */
    private void humTick(class_310 client) {
        class_1144 sm = client.method_1483();
        boolean wear = client.field_1724 != null
                && FlashLogic.wearsAccelerator(client.field_1724) && ClientState.stop <= 0;
        if (wear) {
            if (hum == null || !sm.method_4877(hum)) {
                hum = new HumSound();
                sm.method_4873(hum);
            }
        } else if (hum != null) {
            sm.method_4870(hum);
            hum = null;
        }
    }

    /**
     * A new instance, with its own random source, is built every time the hum restarts; a stopped
     * instance is never reused.
     */
    private static final class HumSound extends class_1102 {
        HumSound() {
            super(ModSounds.TACHYON_LOOP, class_3419.field_15248, class_5819.method_43047());
            field_5446 = true;
            field_5451 = 0;
            field_5442 = 0.6F;
            field_5441 = 1.0F;
            field_18936 = true;
            field_5440 = class_1113.class_1114.field_5478;
        }
    }

    /** Time-stop music instance while it is playing on this client. */
    private class_1109 stopMusic;

    /**
     * Runs from tick before that method's player null check, so with no player both sounds are
     * stopped on that same tick. The loop drains every queued MUSIC press, so two presses in one
     * tick leave musicOn unchanged. Music needs a player, stop above 0 and musicOn; switching
     * musicOn off mid-stop stops it at once, and switching it back on starts a fresh instance.
     */
    private void musicTick(class_310 client) {
        humTick(client);
        while (MUSIC.method_1436()) musicOn = !musicOn;
        class_1144 sm = client.method_1483();
        if (client.field_1724 != null && ClientState.stop > 0 && musicOn) {
            if (stopMusic == null || !sm.method_4877(stopMusic)) {
                stopMusic = class_1109.method_4757(ModSounds.TIME_STOP_MUSIC, 1.0F, 1.0F);
                sm.method_4873(stopMusic);
            }
        } else if (stopMusic != null) {
            sm.method_4870(stopMusic);
            stopMusic = null;
        }
    }

    /**
     * Position at the end of the previous tick, meaningful only while hasLast is true.
     */
    private double lastX, lastY, lastZ;
    private boolean hasLast;
    /**
     * Counts down only on ticks where all running conditions hold, so pausing the run also pauses
     * the countdown.
     */
    private int runSoundCooldown;

    /**
     * With no player it clears ClientState and the position history, so the first tick with a
     * player only records a position and plays no sound.
     */
    private void tick(class_310 client) {
        musicTick(client);
        class_746 player = client.field_1724;
        if (player == null) {
            ClientState.reset();
            hasLast = false;
            runSoundCooldown = 0;
            return;
        }

        // Action keys: presses are sent to the server only while this player is a speedster.
        final boolean speedster = ClientState.speedster;
        // Ids 0 to 6 follow this order; presses made while not a speedster are drained and
        // discarded, not kept for later.
        send(SPEED_UP, 0, speedster);
        send(SPEED_DOWN, 1, speedster);
        send(PHASE, 2, speedster);
        send(TIME_SLOW, 3, speedster);
        send(TIME_STOP, 4, speedster);
        send(TEMPORAL_RELIC, 5, speedster);
        send(BOLT, 6, speedster);

        // Phasing turns off block collision on the client.
        if (player.method_6059(ModEffects.PHASING)) {
            player.field_5960 = true;
        }

        // Running step sound, with volume and pitch driven by the measured speed.
        if (hasLast) {
            double dx = player.method_23317() - lastX;
            double dz = player.method_23321() - lastZ;
            // While wall-running, vertical movement counts toward the speed reading as well.
            double dy = WallRunClient.active ? player.method_23318() - lastY : 0.0;
            // Per-tick displacement times 20 ticks per second gives blocks per second; e.g. dx 0.3
            // and dz 0.4 give 0.5 × 20 = 10.
            double now = Math.sqrt(dx * dx + dz * dz + dy * dy) * 20.0;
            // Readings above 600, more than 30 blocks in one tick, count as 0, so a sudden
            // position jump does not spike the smoothed value.
            if (now > 600.0) now = 0.0;
            // Smoothed blocks-per-second reading.
            ClientState.bps += (now - ClientState.bps) * 0.26;
            // Needs a speedster above level 0, a nonzero field_3905 input value and either of the
            // two player checks true.
            if (speedster && ClientState.level > 0
                    && player.field_3913.field_3905 != 0.0F
                    && (player.method_24828() || player.method_5799())) {
                if (runSoundCooldown-- <= 0 && ClientState.bps > 3.0) {
                    // Volume starts at 0.9 and reaches its 1.0 cap at 40 bps; pitch starts at 0.92
                    // and caps at 1.2 from 252 bps. At 90 bps: volume 1.0, pitch 1.02.
                    float volume = (float) Math.min(1.0, 0.9 + ClientState.bps / 400.0);
                    float pitch = (float) Math.min(1.2, 0.92 + ClientState.bps / 900.0);
                    player.method_17356(ModSounds.RUN, class_3419.field_15248, volume, pitch);
                    runSoundCooldown = 134; // ticks until the next step sound may play
                }
            }
        }
        // Recorded every tick, even when no sound plays, so the next difference always spans
        // exactly one tick.
        lastX = player.method_23317(); lastY = player.method_23318(); lastZ = player.method_23321();
        hasLast = true;
    }

    /**
     * Drains every queued press and sends one packet per press while allowed. Presses are consumed
     * either way, so none carry over to a later tick.
     */
    private static void send(class_304 key, int action, boolean allowed) {
        while (key.method_1436()) {
            if (!allowed) continue;
            ClientPlayNetworking.send(new ActionPayload(action));
        }
    }
}
