/*
 * Runs the server side of a speedster ability set. init registers Fabric event hooks and a
 * /tachyon command tree, and a single end-of-server-tick handler then drives everything else.
 * Per-player timers, movement samples and relic snapshots live in PState records keyed by UUID,
 * while the time slow and time stop are global slots, each held by one owner UUID. Thrown bolts
 * share one list that advances each tick. Action codes reach handleAction as integers; it checks
 * skill nodes and starts effects whose timers then count down in tick and tickSpeedster. Attribute
 * modifiers are reconciled through setMod, and speedsters receive a SyncPayload every other tick.
 */
package com.valrenix;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.valrenix.net.SyncPayload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2743;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3486;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5134;
import net.minecraft.class_5743;
import net.minecraft.class_6880;
import net.minecraft.class_8103;
import net.minecraft.server.MinecraftServer;

import org.joml.Vector3f;

/**
 * Holds only static members and static state shared by the whole server; the private constructor
 * keeps it from being instantiated.
 */
public final class FlashLogic {

    /**
     * Top of the normal velocity range. levelCap allows MAX_LEVEL + EXTRA_LEVELS = 15 only when
     * the Mastery cap reaches 10 and the Accelerator is worn. MAX_BPS has 16 entries, so indices 0
     * to 15 cover every level getLevel can return.
     */
    public static final int MAX_LEVEL = 10;
    /** Extra velocity levels above MAX_LEVEL available while wearing the Accelerator. */
    public static final int EXTRA_LEVELS = 5;

    /**
     * Durations and cooldowns are in server ticks: a phase runs 840 ticks with a 200-tick
     * cooldown. PHASING is applied for 1200 ticks, which outlasts 840 plus up to 100 extra stuck
     * ticks, so the effect does not run out while the phase counter is still running.
     */
    public static final int PHASE_DURATION = 42 * 20, PHASE_CD = 200;
    /**
     * SLOW_DURATION is -1 because slowLeft is used as a flag. Code tests slowLeft != 0 and tick
     * never counts it down, so a slow ends only through endSlow or at server shutdown. SLOW_CD is
     * 800 ticks.
     */
    public static final int SLOW_DURATION = -1, SLOW_CD = 800;
    /**
     * A time stop lasts 3600 ticks and is counted down once per server tick in tick. When it ends,
     * a 1200-tick cooldown is put on its owner.
     */
    public static final int STOP_DURATION = 180 * 20, STOP_CD = 1200;
    /**
     * Bolt cooldown of 100 ticks and relic cooldown of 600 ticks; cooldownMessage shows both in
     * whole seconds, rounded up.
     */
    public static final int BOLT_CD = 100, RELIC_CD = 600;
    /** Extra phase ticks allowed while the player is still stuck inside blocks. */
    private static final int PHASE_MAX_EXTRA = 100;

    /** Cap on the speed modifier while time is stopped. */
    private static final double STOP_SPEED_SCALE = 1.67;

    private static final int MUSIC_TICKS = 730;
    /**
     * Ticks between casting the relic, which spawns the portal, and finishTemporalRelic spawning
     * the clone from the stored snapshot.
     */
    private static final int RELIC_PENDING = 14;

    public static final int SONIC_LEVEL = 7;
    private static final double SONIC_THRESHOLD_BPS = 14.0;

    // ════════════════════════════════════════════════════════════
    //  Player configurations
    // ════════════════════════════════════════════════════════════

    public static boolean wearsAccelerator(class_1657 p) {
        // Only the chest slot is read, and either of the two Accelerator chest items counts.
        class_1799 chest = p.method_6118(class_1304.field_6174);
        return chest.method_31574(ModAccelerator.ITEM) || chest.method_31574(ModFlashSuit.CHESTPLATE_ACC);
    }

    /** Highest velocity level this player can reach (up to 15 while wearing the Accelerator). */
    private static int levelCap(class_1657 p) {
        // Worked example: a Mastery cap of 10 with the Accelerator gives 15, and the same cap
        // without it gives 10. A cap of 6 gives 6 either way, because the bonus needs the full
        // cap.
        int cap = Mastery.speedCap(skillsOf(p));
        return (cap >= MAX_LEVEL && wearsAccelerator(p)) ? MAX_LEVEL + EXTRA_LEVELS : Math.min(cap, MAX_LEVEL);
    }


    /**
     * Resource ids for the modifiers setMod adds and removes. setMod removes by id before adding,
     * so re-applying a value replaces the modifier instead of stacking a second one.
     */
    private static final class_2960 SPEED_MOD = Tachyon.id("speedster_speed");
    private static final class_2960 STEP_MOD = Tachyon.id("speedster_step");
    private static final class_2960 FALL_MOD = Tachyon.id("speedster_fall");

    /**
     * Speed in blocks per second at which a one-shot sonic clap fires; since bps = perTick * 20,
     * that is 15 blocks per tick. RAM_BPS of 100 equals 5 blocks per tick.
     */
    private static final double BOOM_BPS = 300.0;
    /** Above this speed, running into mobs damages and knocks them back. */
    private static final double RAM_BPS = 100.0;

    /** Charge ticks (sneaking while standing still) needed for a sprint launch. */
    private static final int CHARGE_READY = 40;
    /**
     * Cap on charge. accelT is capped at twice this value (120), which is where speedCurve reaches
     * the level's full MAX_BPS.
     */
    private static final int CHARGE_MAX = 60;

    /**
     * Target top speed in blocks per second, indexed by velocity level. Level 0 maps to 0, so a
     * level-0 speedster gets no speed boost.
     */
    private static final double[] MAX_BPS = {0, 12, 18, 26, 36, 48, 62, 78, 100, 140, 200, 224, 248, 272, 296, 320};
    private static final class_2960 BREAK_MOD = Tachyon.id("speedster_break");

    private static final class_2960 HEALTH_MOD = Tachyon.id("speedster_health");

    /**
     * Modifier ids that applyTimeFreeze puts on non-speedsters while a slow or stop is active.
     */
    private static final class_2960 FREEZE_SPEED = Tachyon.id("time_freeze_speed");
    private static final class_2960 FREEZE_JUMP = Tachyon.id("time_freeze_jump");

    // ════════════════════════════════════════════════════════════
    //  State
    // ════════════════════════════════════════════════════════════

    private static final class PState {
        /**
         * Timer and cooldown counters in ticks. tick decrements each cooldown while it is
         * positive; phase and relicPending count down in tickSpeedster instead.
         */
        int phase, phaseExtra, phaseCd, slowCd, stopCd, relicPending, relicCd, boltCd, sonicHitCooldown;
        /**
         * lx and lz hold last tick's position so tickSpeedster can measure movement per tick.
         * speedScale is the current, smoothed value of the speed modifier, eased toward its target
         * each tick.
         */
        double lx, lz, relicX, relicY, relicZ, speedScale = 0.0;
        float relicYaw;
        /** Velocity-curve timer in ticks (0 = idle, 120 = full speed). */
        int accelT;
        /** Sprint-launch charge ticks (sneaking while standing still). */
        int charge;
        /** Ticks left to convert stored charge into a launch on release/sprint-start. */
        int launchWindow;
        /**
         * Ticks in a row without movement input; after 14 such ticks accelT starts to decay.
         */
        int idle;
        /**
         * lastPerTick keeps the measured per-tick distance. An ly of 0.0 is read as not measured
         * yet, and it suppresses the trails and wall-climb speed on the first tick.
         */
        double lastPerTick, ly;
        /**
         * synced records that a non-empty SyncPayload was sent, so the non-speedster branch sends
         * one all-zero payload once the time effects end. sonicBroken latches after a clap until
         * speed drops below BOOM_BPS, so one clap fires per crossing.
         */
        boolean synced, sonicBroken;
        /**
         * Relic snapshot: copies of every inventory slot and of the four equipment stacks, taken
         * at cast time and reset to empty after the clone spawns.
         */
        class_1799[] relicInventory = new class_1799[0];
        class_1799 relicHelmet = class_1799.field_8037;
        class_1799 relicChest = class_1799.field_8037;
        class_1799 relicLegs = class_1799.field_8037;
        class_1799 relicBoots = class_1799.field_8037;
        double relicAttack;
        float relicHealth;
        /** Velocity level the Temporal Clone starts with. */
        int relicLevel;
    }

    /**
     * Per-player state keyed by UUID and created lazily by state(). Entries are not removed on
     * disconnect, so cooldowns survive a reconnect until reset clears the map.
     */
    private static final Map<UUID, PState> STATES = new HashMap<>();
    /**
     * Global time effects: at most one slow and one stop exist, each tied to the UUID of the
     * player who started it. stopLeft counts ticks, while slowLeft only marks whether a slow is
     * active.
     */
    private static int slowLeft, stopLeft;
    private static UUID slowOwner, stopOwner;
    /**
     * rulesHeld marks that syncTimeRules has overridden the two rules; prevDaylight and
     * prevWeather hold their earlier values so they can be restored.
     */
    private static boolean rulesHeld, prevDaylight, prevWeather;
    /**
     * Bolts move BOLT_SPEED blocks per tick and expire after BOLT_RANGE blocks, which takes 60
     * ticks. While time is stopped they move 0.05 per tick, so 180 blocks would take 3600 ticks.
     */
    private static final double BOLT_RANGE = 180.0;
    private static final double BOLT_SPEED = 3.0;
    private static final double BOLT_SPEED_STOPPED = 0.05;
    private FlashLogic() {
    }

    // ════════════════════════════════════════════════════════════
    //  Events
    // ════════════════════════════════════════════════════════════

    public static void init() {
        // All per-tick behaviour runs from this one end-of-tick handler.
        ServerTickEvents.END_SERVER_TICK.register(FlashLogic::tick);
        // On shutdown the timers are zeroed first, so syncTimeRules sees nothing active and writes
        // the saved rule values back.
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            boolean stopped = stopLeft > 0;
            stopLeft = 0;
            slowLeft = 0;
            if (stopped) {
                // Runs only when a stop was in progress: every non-player living entity in every
                // world with a positive field_6008 has it reset to 0.
                for (class_3218 sw : server.method_3738()) {
                    for (class_1297 en : sw.method_27909()) {
                        if (en instanceof class_1309 le && !(en instanceof class_1657) && le.field_6008 > 0)
                            le.field_6008 = 0;
                    }
                }
            }
            syncTimeRules(server);
        });
        // reset runs after the server has stopped, so static state does not carry into the next
        // server started in the same process.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> reset());
        // A player who leaves gives up their phase, slow and stop; see onDisconnect.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> onDisconnect(handler.field_14140, server));

        // Damage is allowed unless the target is a phasing player. A phasing player still takes
        // damage from sources in tag class_8103.field_42242.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, ds, amt) ->
                !isPhasing(entity) || ds.method_48789(class_8103.field_42242));

        // Each interaction hook below cancels the action while blocked is true, meaning a phasing
        // player or a non-speedster during a server-side stop. Otherwise the action is passed on
        // unchanged.
        UseItemCallback.EVENT.register((p, w, hand) -> {
            if (blocked(p, w)) return class_1271.method_22431(p.method_5998(hand));
            return class_1271.method_22430(p.method_5998(hand));
        });
        UseBlockCallback.EVENT.register((p, w, hand, hit) -> blocked(p, w) ? class_1269.field_5814 : class_1269.field_5811);
        AttackBlockCallback.EVENT.register((p, w, hand, pos, dir) -> blocked(p, w) ? class_1269.field_5814 : class_1269.field_5811);
        // An allowed attack on a living entity also sends the attacking player's own temporal
        // clones after that entity.
        AttackEntityCallback.EVENT.register((p, w, hand, entity, hit) -> {
            if (blocked(p, w)) return class_1269.field_5814;
            if (p instanceof class_3222 serverPlayer && entity instanceof class_1309 living)
                orderRelics(serverPlayer, living);
            return class_1269.field_5811;
        });
        UseEntityCallback.EVENT.register((p, w, hand, entity, hit) -> blocked(p, w) ? class_1269.field_5814 : class_1269.field_5811);
        // The break hook expects true to allow the break, hence the negation.
        PlayerBlockBreakEvents.BEFORE.register((w, p, pos, state, be) -> !blocked(p, w));

        // /tachyon requires method_9259(2) on the source. grant and revoke act on the command's
        // own player. mastery sets a level from 0 to Mastery.MAX_LEVEL on each target and returns
        // the number of targets.
        CommandRegistrationCallback.EVENT.register((d, r, e) -> d.register(class_2170.method_9247("tachyon")
                .requires(src -> src.method_9259(2))
                .then(class_2170.method_9247("grant").executes(c -> {
                    var p = c.getSource().method_9207();
                    grantSpeed(p);
                    return 1;
                }))
                .then(class_2170.method_9247("mastery")
                        .then(class_2170.method_9244("targets", class_2186.method_9308())
                                .then(class_2170.method_9244("level", IntegerArgumentType.integer(0, Mastery.MAX_LEVEL))
                                        .executes(c -> {
                                            var lvl = IntegerArgumentType.getInteger(c, "level");
                                            var list = class_2186.method_9312(c, "targets");
                                            for (var t : list)
                                                setMastery(t, lvl);
                                            c.getSource().method_9226(() -> class_2561.method_43470(
                                                    "Mastery level " + lvl + " set for " + list.size() + " player(s)"), true);
                                            return list.size();
                                        }))))
                .then(class_2170.method_9247("revoke").executes(c -> {
                    var p = c.getSource().method_9207();
                    // revoke only clears the flag; LEVEL, XP and SKILLS stay. A later grant resets
                    // LEVEL to 2 but keeps the player's mastery.
                    p.setAttached(ModAttachments.SPEEDSTER, false);
                    return 1;
                }))));
    }

    // ════════════════════════════════════════════════════════════
    //  Mastery — awarded by actions, spent on skill nodes
    // ════════════════════════════════════════════════════════════

    public static int xpOf(class_1657 p) {
        // Attachments default to 0 when absent, so a player who never earned mastery reads as 0 XP
        // and no skills.
        return p.getAttachedOrElse(ModAttachments.XP, 0);
    }

    public static int skillsOf(class_1657 p) {
        // SKILLS is a bitmask in which bit n set means node n has been bought (see buySkill).
        return p.getAttachedOrElse(ModAttachments.SKILLS, 0);
    }

    public static boolean has(class_1657 p, int node) {
        return Mastery.has(skillsOf(p), node);
    }

    /** Gate an ability: allowed if its skill-tree node is unlocked; otherwise a bar message. */
    private static boolean unlocked(class_3222 p, int node) {
        if (has(p, node))
            return true;
        p.method_7353(class_2561.method_43471("msg.tachyon.locked").method_27692(class_124.field_1061), true);
        return false;
    }

    /** Award mastery for a notable action (clamped at level 21). Levelling up plays a chime. */
    public static void award(class_3222 p, int amount) {
        int old = xpOf(p);
        // XP is capped at Mastery.xpAt(Mastery.MAX_LEVEL). Once the cap is reached, further awards
        // return early without writing anything or playing a sound.
        int now = Math.min(Mastery.xpAt(Mastery.MAX_LEVEL), old + amount);
        if (now == old)
            return;
        p.setAttached(ModAttachments.XP, now);
        // The chime and message fire only when the award crosses a level boundary, which is found
        // by comparing the levels before and after.
        if (Mastery.level(now) > Mastery.level(old)) {
            class_3218 w = p.method_51469();
            w.method_43128(null, p.method_23317(), p.method_23318(), p.method_23321(), class_3417.field_14709,
                    class_3419.field_15248, 1f, 1f);
            sound(w, p, ModSounds.SPEED_UP, 0.8f, 1.5f);
            p.method_7353(class_2561.method_43469("msg.tachyon.levelup", Mastery.level(now))
                    .method_27695(class_124.field_1065, class_124.field_1067), true);
        }
    }

    /** Unlock a skill node if Mastery allows buying it. */
    private static void buySkill(class_3222 p, int node) {
        int skills = skillsOf(p);
        // Mastery.canBuy decides from total XP and the current mask whether the node can be
        // bought; a refused purchase is silent.
        if (!Mastery.canBuy(xpOf(p), skills, node))
            return;

        // Example: node 3 sets bit 8, so a mask of 5 becomes 13. Bits are never cleared here, only
        // by setMastery or by the periodic check in tickSpeedster.
        p.setAttached(ModAttachments.SKILLS, skills | (1 << node));
        class_3218 w = p.method_51469();
        w.method_43128(null, p.method_23317(), p.method_23318(), p.method_23321(), class_3417.field_15119,
                class_3419.field_15248, 1f, 1.2f);
        w.method_43128(null, p.method_23317(), p.method_23318(), p.method_23321(), class_3417.field_26980,
                class_3419.field_15248, 1.2f, 1.4f);
        sound(w, p, ModSounds.ZAP, 0.7f, 1.5f);
    }

    /** Set mastery to a level, clearing bought skills if they no longer fit. */
    private static void setMastery(class_3222 p, int level) {
        // XP is set to exactly the threshold for the level, so lowering the level can leave more
        // skills spent than it allows. In that case the whole mask is cleared rather than trimmed.
        p.setAttached(ModAttachments.XP, Mastery.xpAt(level));
        if (Mastery.spent(skillsOf(p)) > level)
            p.setAttached(ModAttachments.SKILLS, 0);
    }

    private static void reset() {
        // Clears all static timers, owners and lists. By the time this runs, the SERVER_STOPPING
        // hook has already restored the rules, so rulesHeld is simply dropped.
        STATES.clear();
        BOLTS.clear();
        slowLeft = stopLeft = 0;
        slowOwner = stopOwner = null;
        rulesHeld = false;
    }

    public static boolean isFast(class_1657 p) {
        // Level 0 counts as not fast, even for a speedster.
        return isSpeedster(p) && getLevel(p) > 0;
    }

    public static boolean isSpeedster(class_1657 p) {
        return p.getAttachedOrElse(ModAttachments.SPEEDSTER, false);
    }

    public static int getLevel(class_1657 p) {
        // The stored LEVEL (default 2) is clamped into 0..levelCap on every read. Losing the
        // Accelerator or mastery therefore lowers the effective level without rewriting the
        // attachment; for example, a stored 14 with a cap of 10 reads as 10.
        return Math.max(0, Math.min(levelCap(p), p.getAttachedOrElse(ModAttachments.LEVEL, 2)));
    }

    private static boolean isPhasing(class_1309 e) {
        return e instanceof class_1657 && e.method_6059(ModEffects.PHASING);
    }

    private static boolean blocked(class_1657 p, class_1937 w) {
        // Shared gate for every interaction hook registered in init.
        return frozen(p, w) || p.method_6059(ModEffects.PHASING);
    }

    private static boolean frozen(class_1657 p, class_1937 w) {
        // Applies only on the server side (w.field_9236 false), only during a stop, and never to
        // speedsters.
        return !w.field_9236 && stopLeft > 0 && !isSpeedster(p);
    }

    private static PState state(class_1657 p) {
        // Creates a fresh PState on first access for any player, whether speedster or not.
        return STATES.computeIfAbsent(p.method_5667(), u -> new PState());
    }

    // ════════════════════════════════════════════════════════════
    //  Public helpers
    // ════════════════════════════════════════════════════════════

    public static boolean slowRun(long time) {
        // Lets 2 of every 9 ticks run (remainders 0 and 5), about 22 percent speed. Example: times
        // 45 and 50 run, while 46 to 49 do not.
        long m = time % 9;
        return m == 0 || m == 5;
    }

    /**
     * Returns false during a stop, follows slowRun's 2-in-9 pattern during a slow, and returns
     * true otherwise.
     */
    public static boolean worldMayTick(long time) {
        if (stopLeft > 0)
            return false;
        if (slowLeft != 0)
            return slowRun(time);
        return true;
    }

    /**
     * During a stop every entity skips except clones, portals and speedster players. During a
     * slow, clones, portals and all players run every tick, and other entities run only on slowRun
     * ticks of the world time.
     */
    public static boolean shouldSkipTick(class_3218 world, class_1297 entity) {
        if (stopLeft > 0) {
            if (entity instanceof TemporalCloneEntity || entity instanceof TimePortalEntity)
                return false;
            if (entity instanceof class_1657 player && isSpeedster(player))
                return false;
            return true;
        }
        if (slowLeft != 0) {
            if (entity instanceof TemporalCloneEntity || entity instanceof TimePortalEntity)
                return false;
            if (entity instanceof class_1657)
                return false;
            return !slowRun(world.method_8510());
        }
        return false;
    }

    public static boolean isTimeStopped() {
        return stopLeft > 0;
    }

    // ════════════════════════════════════════════════════════════
    //  Actions (C2S)
    // ════════════════════════════════════════════════════════════

    public static void grantSpeed(class_3222 p) {
        // A grant always resets the level to 2, even for a player who already had a higher stored
        // level.
        p.setAttached(ModAttachments.SPEEDSTER, true);
        p.setAttached(ModAttachments.LEVEL, 2);
        var w = p.method_51469();
        sound(w, p, ModSounds.ZAP, 1.4f, 1.0f);
        speedBurst(w, p.method_23317(), p.method_23318(), p.method_23321(), 1.0);
        p.method_7353(class_2561.method_43471("msg.tachyon.gained")
                .method_27695(class_124.field_1065, class_124.field_1067), true);
    }

    /**
     * Action codes: 20 and up buy node action - 20, 10 removes wall run and 11 to 15 apply it, 0
     * and 1 step the level, and 2 to 6 toggle phase, slow, stop, relic and bolt when their node is
     * unlocked. Non-speedsters are ignored entirely.
     */
    public static void handleAction(class_3222 p, int action) {
        if (!isSpeedster(p))
            return;
        var st = state(p);
        // Example: action 23 buys node 3. The upper bound keeps the node index inside
        // Mastery.NODES.
        if (action >= 20 && action < 20 + Mastery.NODES.length) {
            buySkill(p, action - 20);
            return;
        }
        if (action >= 10 && action <= 15) {
            if (action == 10) {
                p.method_6016(ModEffects.WALL_RUN);
            } else if (getLevel(p) >= 5 && has(p, Mastery.WALL)) {
                // The amplifier action - 11 ranges from 0 for action 11 to 4 for action 15. The
                // 14-tick duration makes the effect end on its own unless the action is sent
                // again. Wall run needs level 5 and the WALL node, but no locked message is shown
                // when they are missing.
                p.method_6092(new class_1293(ModEffects.WALL_RUN, 14, action - 11, false, false, false));
                p.method_6092(new class_1293(ModEffects.RUN_POSE, 10, 0, false, false, false));
                p.field_6017 = 0;
            }
            return;
        }
        switch (action) {
            // Both steps go through setLevel, which clamps to 0..levelCap, so stepping past either
            // bound does nothing.
            case 0 -> setLevel(p, getLevel(p) + 1);
            case 1 -> setLevel(p, getLevel(p) - 1);
            case 2 -> {
                if (unlocked(p, Mastery.PHASE))
                    togglePhase(p, st);
            }
            case 3 -> {
                if (unlocked(p, Mastery.SLOW))
                    toggleSlow(p, st);
            }
            case 4 -> {
                if (unlocked(p, Mastery.STOP))
                    toggleStop(p, st);
            }
            case 5 -> {
                if (unlocked(p, Mastery.RELIC))
                    createTemporalRelic(p, st);
            }
            case 6 -> {
                if (unlocked(p, Mastery.BOLT))
                    throwBolt(p, st);
            }
        }
    }

    private static void setLevel(class_3222 p, int wanted) {
        int old = getLevel(p);
        // Clamping is done against the effective level, so requests beyond the bounds change
        // nothing and play no sound.
        int level = Math.max(0, Math.min(levelCap(p), wanted));
        if (level == old)
            return;
        p.setAttached(ModAttachments.LEVEL, level);
        var w = p.method_51469();
        // Pitch rises 0.03 per level, so level 10 plays at 1.2; the burst scale is 0.65 + 0.06 per
        // level, which is 1.25 at level 10.
        sound(w, p, level > old ? ModSounds.SPEED_UP : ModSounds.SPEED_DOWN, 0.9f, 0.9f + level * 0.03f);
        speedBurst(w, p.method_23317(), p.method_23318(), p.method_23321(), 0.65 + level * 0.06);
        p.method_7353(class_2561.method_43469(level == 0 ? "msg.tachyon.speed_off" : "msg.tachyon.level", level)
                .method_27692(class_124.field_1065), true);
    }

    private static void togglePhase(class_3222 p, PState st) {
        // A running phase is cancelled only if the player's box collides with nothing. Otherwise
        // the player is told they are stuck and the phase continues.
        if (st.phase > 0) {
            if (embedded(p)) {
                p.method_7353(class_2561.method_43471("msg.tachyon.phase_stuck")
                        .method_27692(class_124.field_1061), true);
                return;
            }
            endPhase(p, st);
            return;
        }
        if (st.phaseCd > 0) {
            cooldownMessage(p, st.phaseCd);
            return;
        }
        // Mastery is awarded only on activation, before the phase state is set.
        award(p, 15);
        st.phase = PHASE_DURATION;
        st.phaseExtra = 0;
        p.method_6092(new class_1293(ModEffects.PHASING, 1200, 0, false, false, true));
        var w = p.method_51469();
        speedBurst(w, p.method_23317(), p.method_23318(), p.method_23321(), 0.9);
    }

    private static void endPhase(class_3222 p, PState st) {
        st.phase = 0;
        st.phaseExtra = 0;
        // Ending a phase always starts the cooldown, removes the effect and clears field_5960,
        // which tick sets back to true every tick while st.phase > 0. field_6017 is zeroed as
        // well.
        st.phaseCd = PHASE_CD;
        p.method_6016(ModEffects.PHASING);
        p.field_5960 = false;
        p.field_6017 = 0;
        var w = p.method_51469();
        speedBurst(w, p.method_23317(), p.method_23318(), p.method_23321(), 0.7);
    }

    private static boolean embedded(class_3222 p) {
        // Checks the player's current box for collisions with the world through method_20812; any
        // result counts as embedded.
        return p.method_51469().method_20812(p, p.method_5829()).iterator().hasNext();
    }

    private static void toggleSlow(class_3222 p, PState st) {
        var server = p.method_5682();
        if (server == null)
            return;
        // The owner toggles their own slow off. Anyone else is refused while any slow or stop is
        // running, because both are single global slots.
        if (slowLeft != 0 && p.method_5667().equals(slowOwner)) {
            endSlow(server);
            return;
        }
        if (stopLeft > 0 || slowLeft != 0) {
            p.method_7353(class_2561.method_43471("msg.tachyon.busy").method_27692(class_124.field_1061), true);
            return;
        }
        if (st.slowCd > 0) {
            cooldownMessage(p, st.slowCd);
            return;
        }
        award(p, 25);
        // A slowLeft of -1 marks the slow as active; it has no countdown.
        slowLeft = SLOW_DURATION;
        slowOwner = p.method_5667();
        var w = p.method_51469();
        sound(w, p, ModSounds.TIME_SLOW, 4.0f, 1.0f);
        timePulse(w, p, false);
        broadcast(server, class_2561.method_43471("msg.tachyon.time_slow")
                .method_27695(class_124.field_1065, class_124.field_1067));
    }

    private static void endSlow(MinecraftServer server) {
        slowLeft = 0;
        // The cooldown goes into the owner's PState even if the owner is offline, but the sound
        // and particles play only if the owner is still in the player list.
        var owner = slowOwner == null ? null : STATES.get(slowOwner);
        if (owner != null)
            owner.slowCd = SLOW_CD;
        var op = slowOwner == null ? null : server.method_3760().method_14602(slowOwner);
        slowOwner = null;
        if (op != null) {
            sound(op.method_51469(), op, ModSounds.TIME_RESUME, 3.0f, 1.0f);
            op.method_51469().method_14199(class_2398.field_11207, op.method_23317(), op.method_23318() + 1,
                    op.method_23321(), 36, 1.0, 0.6, 1.0, 0.08);
        }
        broadcast(server, class_2561.method_43471("msg.tachyon.time_resume").method_27692(class_124.field_1075));
    }

    private static void toggleStop(class_3222 p, PState st) {
        var server = p.method_5682();
        if (server == null)
            return;
        // Only the owner can end a running stop early; other players get the busy message.
        if (stopLeft > 0) {
            if (p.method_5667().equals(stopOwner))
                endStop(server);
            else
                p.method_7353(class_2561.method_43471("msg.tachyon.busy").method_27692(class_124.field_1061), true);
            return;
        }
        if (st.stopCd > 0) {
            cooldownMessage(p, st.stopCd);
            return;
        }
        // Starting a stop ends any running slow normally, which puts SLOW_CD on the slow's owner,
        // who may be a different player.
        if (slowLeft != 0)
            endSlow(server);
        award(p, 40);
        stopLeft = STOP_DURATION;
        stopOwner = p.method_5667();
        var w = p.method_51469();
        timePulse(w, p, true);
        broadcast(server, class_2561.method_43471("msg.tachyon.time_stop")
                .method_27695(class_124.field_1075, class_124.field_1067));
    }

    private static void endStop(MinecraftServer server) {
        // Unlike endSlow, this plays no sound or particles. It is called from the toggle, from
        // tick when stopLeft reaches 0, and from onDisconnect.
        stopLeft = 0;
        var owner = stopOwner == null ? null : STATES.get(stopOwner);
        if (owner != null)
            owner.stopCd = STOP_CD;
        stopOwner = null;
        broadcast(server, class_2561.method_43471("msg.tachyon.time_resume").method_27692(class_124.field_1075));
    }

    private static void orderRelics(class_3222 owner, class_1309 target) {
        // Searches a box grown by 64 around the owner and gives every clone owned by that player
        // the new target; clones of other players in range are left alone.
        for (class_1297 entity : owner.method_51469().method_8333(null,
                owner.method_5829().method_1014(64),
                e -> e instanceof TemporalCloneEntity)) {
            if (entity instanceof TemporalCloneEntity clone && clone.isOwnedBy(owner))
                clone.setCommandTarget(target);
        }
    }

    private static void createTemporalRelic(class_3222 p, PState st) {
        // While a relic is waiting to spawn, further casts silently do nothing. The cooldown is
        // set at cast time, so it already runs while the clone is pending.
        if (st.relicPending > 0)
            return;
        if (st.relicCd > 0) {
            cooldownMessage(p, st.relicCd);
            return;
        }
        // A missing spot aborts the cast before any mastery, cooldown or snapshot is applied.
        var spot = findPortalSpot(p);
        if (spot == null) {
            p.method_7353(class_2561.method_43471("msg.tachyon.no_space").method_27692(class_124.field_1061), true);
            return;
        }
        award(p, 35);
        st.relicPending = RELIC_PENDING;
        st.relicCd = RELIC_CD;
        st.relicLevel = getLevel(p);
        st.relicAttack = p.method_45325(class_5134.field_23721);
        st.relicHealth = p.method_6032();
        // Every slot is copied with method_7972, and the four equipment slots are copied
        // separately, so changes to the live inventory during the 14 pending ticks do not reach
        // the clone.
        st.relicInventory = new class_1799[p.method_31548().method_5439()];
        for (int i = 0; i < st.relicInventory.length; i++)
            st.relicInventory[i] = p.method_31548().method_5438(i).method_7972();
        st.relicHelmet = p.method_6118(class_1304.field_6169).method_7972();
        st.relicChest = p.method_6118(class_1304.field_6174).method_7972();
        st.relicLegs = p.method_6118(class_1304.field_6172).method_7972();
        st.relicBoots = p.method_6118(class_1304.field_6166).method_7972();
        st.relicX = spot.field_1352;
        st.relicY = spot.field_1351;
        st.relicZ = spot.field_1350;
        st.relicYaw = p.method_36454();
        var w = p.method_51469();
        // Yaw points from the player to the spot, using the same convention findPortalSpot uses
        // for its direction (dx = -sin, dz = cos), so the portal faces along the heading that
        // found the spot.
        float portalYaw = (float) Math.toDegrees(
                Math.atan2(-(spot.field_1352 - p.method_23317()), spot.field_1350 - p.method_23321()));
        var portal = ModEntities.TIME_PORTAL.method_5883(w);
        if (portal != null) {
            portal.method_5808(spot.field_1352, spot.field_1351, spot.field_1350, portalYaw, 0);
            w.method_8649(portal);
        }
        w.method_43128(null, spot.field_1352, spot.field_1351 + 1, spot.field_1350, ModSounds.PORTAL_OPEN,
                class_3419.field_15248, 1.4f, 1.0f);
        TemporalCloneEffects.appear(w, spot.field_1352, spot.field_1351, spot.field_1350);
    }

    private static class_243 findPortalSpot(class_3222 p) {
        var w = p.method_51469();
        // Tries the facing direction first, then alternating turns to each side, and straight
        // behind last. For each heading, distances 3.0, 2.5, 2.0, 1.5 and 1.0 are tried in that
        // order, so the farthest spot that fits in the earliest heading wins.
        float[] turns = {0, 35, -35, 70, -70, 110, -110, 180};
        for (float turn : turns) {
            double rad = Math.toRadians(p.method_36454() + turn);
            double dx = -Math.sin(rad), dz = Math.cos(rad);
            // The 0.99 bound makes sure the 1.0 step is included. Each candidate is tried at three
            // heights in spotAt, giving up to 120 checks in all.
            for (double d = 3.0; d >= 0.99; d -= 0.5) {
                var s = spotAt(w, p, dx * d, dz * d);
                if (s != null)
                    return s;
            }
        }
        return null;
    }

    private static class_243 spotAt(class_3218 w, class_3222 p, double ox, double oz) {
        double x = p.method_23317() + ox, z = p.method_23321() + oz;
        // Heights are tried at the player's level first, then one block up, then one block down.
        for (double dy : new double[] { 0, 1, -1 }) {
            double y = p.method_23318() + dy;
            // A spot needs a clear column 1.0 wide and 2.0 tall, a block at y + 0.5 that passes
            // method_15769, something solid in a thin slab just below y to stand on, and a clear
            // 0.6 by 1.8 column at the midpoint between player and spot.
            if (!roomAt(w, x, y, z, 0.5, 2.0))
                continue;
            if (!w.method_8316(class_2338.method_49637(x, y + 0.5, z)).method_15769())
                continue;
            var floor = new class_238(x - 0.3, y - 0.45, z - 0.3, x + 0.3, y - 0.001, z + 0.3);
            if (!w.method_20812(null, floor).iterator().hasNext())
                continue;
            if (!roomAt(w, p.method_23317() + ox * 0.5, Math.max(p.method_23318(), y),
                    p.method_23321() + oz * 0.5, 0.3, 1.8))
                continue;
            return new class_243(x, y, z);
        }
        return null;
    }

    private static boolean roomAt(class_3218 w, double x, double y, double z, double half, double height) {
        // The box starts 0.02 above y, so a floor surface at exactly y does not count as an
        // obstruction.
        var box = new class_238(x - half, y + 0.02, z - half, x + half, y + height, z + half);
        return !w.method_20812(null, box).iterator().hasNext();
    }

    private static void finishTemporalRelic(class_3222 p, PState st) {
        var w = p.method_51469();
        // If the entity type fails to create the clone, the snapshot is still cleared and the done
        // message is still shown.
        var clone = ModEntities.TEMPORAL_CLONE.method_5883(w);
        if (clone != null) {
            // Position and yaw come from the cast; pitch is taken from the player now.
            clone.method_5808(st.relicX, st.relicY, st.relicZ, st.relicYaw, p.method_36455());
            clone.setupFromSnapshot(p, st.relicLevel, st.relicAttack, st.relicInventory,
                    st.relicHelmet, st.relicChest, st.relicLegs, st.relicBoots);
            w.method_8649(clone);
            // A new clone starts without a command target; the next attack through orderRelics
            // assigns one.
            clone.setCommandTarget(null);
            TemporalCloneEffects.appear(w, clone.method_23317(), clone.method_23318(), clone.method_23321());
        }
        st.relicPending = 0;
        // Resetting the snapshot drops the copied stacks that PState was holding.
        st.relicInventory = new class_1799[0];
        st.relicHelmet = class_1799.field_8037;
        st.relicChest = class_1799.field_8037;
        st.relicLegs = class_1799.field_8037;
        st.relicBoots = class_1799.field_8037;
        p.method_7353(class_2561.method_43471("msg.tachyon.relic_done").method_27692(class_124.field_1065), true);
    }

    // ════════════════════════════════════════════════════════════
    //  Server tick
    // ════════════════════════════════════════════════════════════

    private static void onDisconnect(class_3222 p, MinecraftServer server) {
        // Leaving in the middle of a phase starts the phase cooldown; the effect is removed in
        // every case.
        var st = STATES.get(p.method_5667());
        if (st != null && st.phase > 0) {
            st.phase = 0;
            st.phaseCd = PHASE_CD;
        }
        p.method_6016(ModEffects.PHASING);
        // A slow never counts down, so ending it here is the only way a slow ends when its owner
        // leaves; a stop would still run out on its own.
        if (stopLeft > 0 && p.method_5667().equals(stopOwner))
            endStop(server);
        if (slowLeft != 0 && p.method_5667().equals(slowOwner))
            endSlow(server);
    }

    private static void tick(MinecraftServer server) {
        // The stop counter is decremented before anything else. Reaching 0 ends the stop and
        // starts its owner's cooldown in the same tick.
        if (stopLeft > 0 && --stopLeft == 0)
            endStop(server);

        // Bolts advance once per server tick here, regardless of who threw them.
        tickBolts();
        syncTimeRules(server);

        for (class_3222 p : server.method_3760().method_14571()) {
            var st = state(p);
            boolean speedster = isSpeedster(p);

            // The phase counter and the PHASING effect are kept in agreement both ways: an effect
            // without a counter is removed, and a counter whose effect has vanished ends with the
            // cooldown applied.
            if (st.phase <= 0 && p.method_6059(ModEffects.PHASING))
                p.method_6016(ModEffects.PHASING);
            if (st.phase > 0 && !p.method_6059(ModEffects.PHASING)) {
                st.phase = 0;
                st.phaseCd = PHASE_CD;
            }

            if (speedster) {
                tickSpeedster(p, st);
            } else {
                // Non-speedsters have every speedster modifier removed (setMod with 0) and lose
                // the health bonus, so a revoke takes effect on the next tick.
                setMod(p, class_5134.field_23719, SPEED_MOD, 0, class_1322.class_1323.field_6330);
                setMod(p, class_5134.field_47761, STEP_MOD, 0, class_1322.class_1323.field_6328);
                setMod(p, class_5134.field_49079, FALL_MOD, 0, class_1322.class_1323.field_6328);
                setMod(p, class_5134.field_49076, BREAK_MOD, 0, class_1322.class_1323.field_6330);
                healthBonus(p, false);
                // During a slow or stop, non-speedsters get a payload every other server tick
                // carrying only the time counters, XP and skills. After the effects end, synced
                // guards a single all-zero payload.
                if (stopLeft > 0 || slowLeft != 0) {
                    if (server.method_3780() % 2 == 0) {
                        st.synced = true;
                        ServerPlayNetworking.send(p, new SyncPayload(0, 0, 0,
                                slowLeft, 0, stopLeft, 0, 0, 0, 0, xpOf(p), skillsOf(p)));
                    }
                } else if (st.synced) {
                    st.synced = false;
                    ServerPlayNetworking.send(p, new SyncPayload(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
                }
            }

            // ── Wall-run tick ──
            if (speedster && p.method_6059(ModEffects.WALL_RUN)) {
                p.field_6017 = 0;
                var w = p.method_51469();
                // Puts four trail particles at random points around the player's body every tick
                // while wall run lasts.
                for (int i = 0; i < 4; i++)
                    w.method_14199(trailBolt(p),
                            p.method_23317() + (w.field_9229.method_43058() - 0.5) * 0.8,
                            p.method_23318() + w.field_9229.method_43058() * 1.8,
                            p.method_23321() + (w.field_9229.method_43058() - 0.5) * 0.8,
                            1, 0, 0, 0, 0);
            }

            // Called for every player. Speedsters pass true, which leaves both freeze modifiers
            // removed.
            applyTimeFreeze(p, speedster);

            // Cooldowns count down for every player, so a revoked speedster's cooldowns keep
            // running.
            if (st.phaseCd > 0)
                st.phaseCd--;
            if (st.slowCd > 0)
                st.slowCd--;
            if (st.stopCd > 0)
                st.stopCd--;
            if (st.relicCd > 0)
                st.relicCd--;
            if (st.boltCd > 0)
                st.boltCd--;
            if (st.sonicHitCooldown > 0)
                st.sonicHitCooldown--;

            // The first value is getLevel + 1, so a level-0 speedster still sends 1 while
            // non-speedster payloads carry 0 in that slot. The send follows even values of the
            // player's field_6012, not the server tick.
            if (speedster && p.field_6012 % 2 == 0) {
                st.synced = true;
                ServerPlayNetworking.send(p, new SyncPayload(getLevel(p) + 1,
                        st.phase, st.phaseCd, slowLeft, st.slowCd, stopLeft, st.stopCd,
                        st.relicPending, st.relicCd, st.boltCd, xpOf(p), skillsOf(p)));
            }

            // Set again every tick after tickSpeedster, which may have ended the phase in this
            // tick; endPhase clears it.
            if (st.phase > 0 && p.method_6059(ModEffects.PHASING))
                p.field_5960 = true;
        }
    }

    private static void syncTimeRules(MinecraftServer server) {
        boolean active = stopLeft > 0 || slowLeft != 0;
        var rules = server.method_3767();
        // On the first active tick the two rule values are saved and both set to false, and once
        // nothing is active they are written back. rulesHeld stops later ticks from saving the
        // overridden false values.
        if (active && !rulesHeld) {
            prevDaylight = rules.method_8355(class_1928.field_19396);
            prevWeather = rules.method_8355(class_1928.field_19406);
            rules.method_20746(class_1928.field_19396).method_20758(false, server);
            rules.method_20746(class_1928.field_19406).method_20758(false, server);
            rulesHeld = true;
        } else if (!active && rulesHeld) {
            rules.method_20746(class_1928.field_19396).method_20758(prevDaylight, server);
            rules.method_20746(class_1928.field_19406).method_20758(prevWeather, server);
            rulesHeld = false;
        }
        // Runs only during a slow, not a stop, only on slowRun ticks and only if prevDaylight was
        // true. Each world whose method_8597().comp_642() is true then advances its time by 1, so
        // it moves 2 steps every 9 ticks.
        if (active && stopLeft <= 0 && slowRun(server.method_3780()) && prevDaylight) {
            for (var w : server.method_3738())
                if (w.method_8597().comp_642())
                    w.method_29199(w.method_8532() + 1);
        }
    }

    private static void healthBonus(class_3222 p, boolean on) {
        // A missing attribute instance is ignored.
        var inst = p.method_5996(class_5134.field_23716);
        if (inst == null)
            return;
        if (on) {
            // Adds a flat 20 under HEALTH_MOD once; the id check avoids adding a duplicate every
            // tick.
            if (!inst.method_6196(HEALTH_MOD))
                inst.method_26837(new class_1322(HEALTH_MOD, 20, class_1322.class_1323.field_6328));
        } else if (inst.method_6196(HEALTH_MOD)) {
            inst.method_6200(HEALTH_MOD);
            // After the bonus is removed, current health above the new maximum is clamped down to
            // it.
            if (p.method_6032() > p.method_6063())
                p.method_6033(p.method_6063());
        }
    }

    private static void tickSpeedster(class_3222 p, PState st) {
        var w = p.method_51469();
        int level = getLevel(p);
        boolean fast = level > 0;

        healthBonus(p, true);
        // Every 40 ticks of the player's age the bought skills are checked. If they cost more than
        // the current mastery level allows, the whole mask is cleared.
        if (p.field_6012 % 40 == 0 && Mastery.spent(skillsOf(p)) > Mastery.level(xpOf(p)))
            p.setAttached(ModAttachments.SKILLS, 0);

        int strAmp = has(p, Mastery.DAMAGE) ? 1 : 0;
        var str = p.method_6112(class_1294.field_5910);
        // Refreshes field_5910, at amplifier 1 with the DAMAGE node or 0 without it, when the
        // effect is absent or is no stronger and has under 40 ticks left. A stronger effect from
        // elsewhere is left untouched.
        if (str == null || (str.method_5578() <= strAmp && str.method_5584() < 40))
            p.method_6092(new class_1293(class_1294.field_5910, 100, strAmp, true, false, true));
        if (has(p, Mastery.REGEN) && !p.method_6059(class_1294.field_5924))
            p.method_6092(new class_1293(class_1294.field_5924, 100, 0, true, false, true));

        // Passive mastery: 2 every 100 ticks while accelT is above 20, and 3 more while the player
        // holds an active phase, slow or stop.
        if (st.accelT > 20 && p.field_6012 % 100 == 0)
            award(p, 2);
        if ((st.phase > 0 || (slowLeft != 0 && p.method_5667().equals(slowOwner))
                || (stopLeft > 0 && p.method_5667().equals(stopOwner))) && p.field_6012 % 100 == 0)
            award(p, 3);

        double mvx = p.method_23317() - st.lx, mvz = p.method_23321() - st.lz;
        // Input counts either from field_6250 or field_6212, or from a horizontal move of 0.05 to
        // 30 blocks since last tick (squared, 0.0025 and 900). The move test is skipped in the
        // first 3 ticks, while lx and lz are still unset.
        boolean input = Math.abs(p.field_6250) > 0.01f || Math.abs(p.field_6212) > 0.01f
                || (p.field_6012 > 3 && mvx * mvx + mvz * mvz > 0.0025 && mvx * mvx + mvz * mvz < 900);
        // accelT climbs 1 per tick with input and method_5715 false, up to 120. With method_5715
        // it drops 6 per tick, and with neither it drops 2 per tick once 14 idle ticks have
        // passed. From 0, full speed takes 120 ticks of running.
        if (input && !p.method_5715()) {
            st.idle = 0;
            st.accelT = Math.min(CHARGE_MAX * 2, st.accelT + 1);
        } else if (p.method_5715()) {
            st.accelT = Math.max(0, st.accelT - 6);
        } else if (++st.idle > 14) {
            st.accelT = Math.max(0, st.accelT - 2);
        }

        // Target speed follows speedCurve on accelT and is quartered during a slow. Example: level
        // 8 at accelT 80 gives 80 bps, or 20 under a slow.
        double targetBps = fast ? speedCurve(st.accelT, MAX_BPS[level]) : 0.0;
        if (slowLeft != 0 && stopLeft <= 0)
            targetBps /= 4.0;
        // The target is divided by a base speed chosen by method_5624, giving scale = target /
        // base - 1. At 80 bps with a base of 5.612, the target scale is about 13.26.
        double baseSpeed = p.method_5624() ? 5.612 : 4.317;
        double targetScale = p.method_5715() ? 0.0 : Math.max(0, targetBps / baseSpeed - 1);
        // During a stop the scale is capped at STOP_SPEED_SCALE, even for speedsters.
        if (stopLeft > 0)
            targetScale = Math.min(targetScale, STOP_SPEED_SCALE);
        if (!fast) {
            st.speedScale = 0.0;
        } else {
            // Closes 35 percent of the gap each tick: easing from 0 toward 13.26 gives about 4.64
            // after the first tick and 7.66 after the second. At level 0 the scale snaps to 0.
            st.speedScale += (targetScale - st.speedScale) * 0.35;
        }

        setMod(p, class_5134.field_23719, SPEED_MOD, st.speedScale, class_1322.class_1323.field_6330);
        // Step, fall and break modifiers scale with level; at level 10, fall is 14.0 and break is
        // 9.0. At level 0 break is set to 0, which setMod turns into removal.
        setMod(p, class_5134.field_47761, STEP_MOD, fast ? 0.9 : 0.0, class_1322.class_1323.field_6328);
        setMod(p, class_5134.field_49079, FALL_MOD, fast ? 10.0 + level * 0.4 : 0.0, class_1322.class_1323.field_6328);
        setMod(p, class_5134.field_49076, BREAK_MOD, level * 0.9, class_1322.class_1323.field_6330);

        double oldX = st.lx, oldZ = st.lz;
        // dx and dz are measured against last tick's stored position. lx and lz are updated right
        // after, before the launch and trail code runs.
        double dx = p.method_23317() - oldX, dz = p.method_23321() - oldZ;
        st.lx = p.method_23317();
        st.lz = p.method_23321();

        double oldY = st.ly;
        st.ly = p.method_23318();
        // Vertical movement counts toward speed only while WallRun.surfaceOf reports a surface (>=
        // 0) and ly has been set; otherwise perTick is horizontal only.
        double dyWall = (WallRun.surfaceOf(p) >= 0 && oldY != 0.0) ? p.method_23318() - oldY : 0.0;
        double perTick = Math.sqrt(dx * dx + dz * dz + dyWall * dyWall);
        // A move of more than 30 blocks in one tick is treated as no movement at all, so dx, dz
        // and perTick are zeroed.
        if (perTick > 30) {
            dx = dz = perTick = 0;
        }
        st.lastPerTick = perTick;
        // Trail bolts are spread along the path from the old to the new position: cnt = min(12, 3
        // + 0.6 * perTick), so 5 blocks per tick gives 6.
        if (fast && perTick > 0.3 && oldY != 0.0) {
            int cnt = (int) Math.min(12, 3 + perTick * 0.6);
            for (int i = 0; i < cnt; i++) {
                double fr = (i + w.field_9229.method_43058()) / cnt;
                w.method_14199(trailBolt(p),
                        oldX + (p.method_23317() - oldX) * fr + (w.field_9229.method_43058() - 0.5) * 0.8,
                        oldY + (p.method_23318() - oldY) * fr + w.field_9229.method_43058() * 1.9,
                        oldZ + (p.method_23321() - oldZ) * fr + (w.field_9229.method_43058() - 0.5) * 0.8,
                        1, 0, 0, 0, 0);
            }
        }

        if (fast && perTick > 0.25 && oldY != 0.0 && !p.method_5715()) {
            boolean acc = wearsAccelerator(p);
            // Particles along the path: 4 + perTick / 0.55, capped at 22, so 5 blocks per tick
            // gives 13. The colour set switches with wearsAccelerator.
            int n = (int) Math.min(22, 4 + perTick / 0.55);
            var core = acc ? new class_5743(color(0xD8F2FF), color(0x2A5CFF), 2.1f)
                    : new class_5743(color(0xFFF8C8), color(0xFFA81C), 2.1f);
            var glow = acc ? new class_5743(color(0x6CC8FF), color(0x0A1E8C), 1.5f)
                    : new class_5743(color(0xFFD840), color(0xE85A00), 1.5f);
            var spark = acc ? new class_5743(color(0xFFFFFF), color(0x5CA8FF), 0.8f)
                    : new class_5743(color(0xFFFFFF), color(0xFFD23A), 0.8f);
            for (int i = 0; i < n; i++) {
                double fr = (i + w.field_9229.method_43058()) / n;
                double cx = oldX + (p.method_23317() - oldX) * fr;
                double cy = oldY + (p.method_23318() - oldY) * fr;
                double cz = oldZ + (p.method_23321() - oldZ) * fr;
                w.method_14199(core, cx, cy + 1.0, cz, 1, 0.03, 0.10, 0.03, 0);
                w.method_14199(glow, cx, cy + 0.35, cz, 1, 0.12, 0.14, 0.12, 0);
                w.method_14199(glow, cx, cy + 1.00, cz, 1, 0.18, 0.28, 0.18, 0);
                w.method_14199(glow, cx, cy + 1.65, cz, 1, 0.12, 0.14, 0.12, 0);
                if (i % 2 == 0)
                    w.method_14199(spark, cx, cy + 0.2 + w.field_9229.method_43058() * 1.6, cz, 1,
                            0.30, 0.2, 0.30, 0);
            }
        }

        // still means under 0.04 blocks per tick, method_24828 true and not phasing. Charging
        // needs level 3, method_5715, still, and no stop.
        boolean still = perTick < 0.04 && p.method_24828() && !p.method_6059(ModEffects.PHASING);
        if (fast && level >= 3 && p.method_5715() && still && stopLeft <= 0) {
            st.charge = Math.min(CHARGE_MAX, st.charge + 1);
            st.launchWindow = 0;
            chargeEffects(w, p, st.charge);
            // The START_POSE amplifier follows the charge: charge 20 gives min(9, 20 * 9 / 40) =
            // 4, and charge 40 or more gives 9.
            p.method_6092(new class_1293(ModEffects.START_POSE, 8,
                    Math.min(9, st.charge * 9 / CHARGE_READY), false, false, false));
        } else if (st.charge > 0) {
            if (fast && !p.method_5715() && st.charge >= CHARGE_READY)
                st.launchWindow = 24; // a launch can still trigger shortly after releasing sneak
            st.charge = 0;
        }
        // Within the 24-tick window, a launch fires as soon as field_6250 is positive or the
        // player moves more than 0.12 blocks per tick; otherwise the window lapses.
        if (st.launchWindow > 0) {
            st.launchWindow--;
            if (p.field_6250 > 0 || perTick > 0.12) {
                st.launchWindow = 0;
                sprinterLaunch(w, p, st, level);
            }
        }

        // Applies a pose effect every other tick above 0.4 blocks per tick, switching to the dash
        // pose above 3.0.
        if (fast && perTick > 0.4 && !p.method_5715() && p.field_6012 % 2 == 0)
            p.method_6092(new class_1293(perTick > 3.0 ? ModEffects.DASH_POSE : ModEffects.RUN_POSE,
                    5, 0, false, false, false));

        {
            // One block per tick equals 20 blocks per second.
            double bps = perTick * 20.0;

            // In the player's first 3 ticks the stored position is reset and speed is forced to 0,
            // so spawning or logging in does not register as a huge move.
            if (p.field_6012 < 3) {
                st.lx = p.method_23317();
                st.lz = p.method_23321();
                perTick = 0;
                bps = 0;
            }

            if (st.phase > 0) {
                st.phase--;
                if (p.field_6012 % 2 == 0) {
                    w.method_14199(new class_2390(color(0x7BD8FF), 0.38f),
                            p.method_23317(), p.method_23318() + 0.85, p.method_23321(),
                            1, 0.12, 0.25, 0.12, 0.01);
                }
                if (st.phase <= 0) {
                    // If the counter runs out while the player is inside blocks, the phase is
                    // extended one tick at a time for up to 100 extra ticks, with a warning every
                    // 20. After that, or as soon as the player is free, endPhase runs, even if the
                    // player is still embedded.
                    if (embedded(p) && st.phaseExtra < PHASE_MAX_EXTRA) {
                        st.phase = 1;
                        st.phaseExtra++;
                        if (st.phaseExtra % 20 == 0) {
                            p.method_7353(class_2561.method_43471("msg.tachyon.phase_stuck")
                                    .method_27692(class_124.field_1061), true);
                        }
                    } else {
                        endPhase(p, st);
                    }
                }
            }

            // The relic countdown lives here, so it completes only for players who go through
            // tickSpeedster.
            if (st.relicPending > 0 && --st.relicPending <= 0)
                finishTemporalRelic(p, st);

            if (fast && !p.method_7325()) {
                boolean moving = perTick > 0.05;
                if (moving)
                    TemporalCloneEffects.aura(w, p, perTick > 0.5 ? 4 : 2);
                else if (p.field_6012 % 2 == 0)
                    TemporalCloneEffects.aura(w, p, 2);
            }

            // The loop sound repeats every 68 ticks of the phase counter. The first play is at
            // 816, 24 ticks after activation, since 840 itself is excluded.
            if (st.phase > 0 && st.phase < PHASE_DURATION && st.phase % 68 == 0)
                sound(w, p, ModSounds.VIBRATING_LOOP, 0.95f, 1.0f);
            // field_5924 is refreshed every 20 ticks with a 40-tick duration, so it never lapses
            // while the player is fast.
            if (fast && p.field_6012 % 20 == 0)
                p.method_6092(new class_1293(class_1294.field_5924, 40, 0, true, false, false));

            if (level >= 3 && has(p, Mastery.WATER) && perTick > 0.25 && !p.method_5715() && overWater(w, p))
                waterRun(p, w);

            if (fast && perTick > 0.16) {
                speedTrail(w, p, dx, dz, perTick, level);
            }

            if (level >= MAX_LEVEL + EXTRA_LEVELS) {
                maxLevelFx(w, p, oldX, oldY, oldZ, perTick);
            }

            // The clap fires once per crossing of 300 bps, and never during a stop; sonicBroken
            // blocks repeats until bps drops back below the threshold.
            if (fast && stopLeft <= 0 && bps >= BOOM_BPS && !st.sonicBroken) {
                st.sonicBroken = true;
                sonicClap(w, p, dx, dz);
            }
            if (bps < BOOM_BPS)
                st.sonicBroken = false;

            // Ramming starts at 100 bps. The 8-tick cooldown starts only when something was
            // actually hit.
            if (fast && stopLeft <= 0 && bps >= RAM_BPS && st.sonicHitCooldown <= 0 && perTick > 0.25) {
                if (sonicImpact(p, w, dx, dz, perTick))
                    st.sonicHitCooldown = 8;
            }
        }
    }

    private static void maxLevelFx(class_3218 w, class_3222 p, double oldX, double oldY, double oldZ, double perTick) {
        // Needs movement above 0.08 blocks per tick and a measured previous Y.
        if (perTick <= 0.08 || oldY == 0.0)
            return;

        if (wearsAccelerator(p)) {
            int n = (int) Math.min(20, 4 + perTick / 0.60);
            var fx = new class_5743(color(0x8FDCFF), color(0x0A1E8C), 2.4f);
            for (int i = 0; i < n; i++) {
                double fr = (i + w.field_9229.method_43058()) / n;
                double cx = oldX + (p.method_23317() - oldX) * fr;
                double cy = oldY + (p.method_23318() - oldY) * fr;
                double cz = oldZ + (p.method_23321() - oldZ) * fr;
                w.method_14199(fx, cx, cy + 0.95, cz, 1, 0.22, 0.45, 0.22, 0);
                if (i % 3 == 0)
                    w.method_14199(class_2398.field_29644, cx, cy + w.field_9229.method_43058() * 1.9, cz,
                            1, 0.25, 0.2, 0.25, 0);
            }
            for (int i = 0; i < 2; i++)
                w.method_14199(bolt(p),
                        p.method_23317() + (w.field_9229.method_43058() - 0.5) * 1.1,
                        p.method_23318() + w.field_9229.method_43058() * 1.9,
                        p.method_23321() + (w.field_9229.method_43058() - 0.5) * 1.1, 1, 0.1, 0.1, 0.1, 0);
        }
    }

    /**
     * The particle follows wearsAccelerator, matching the colour switch in the trails.
     */
    private static class_2400 bolt(class_1657 p) {
        return wearsAccelerator(p) ? ModParticles.LIGHTNING_BLUE : ModParticles.LIGHTNING;
    }

    private static class_2400 trailBolt(class_1657 p) {
        return wearsAccelerator(p) ? ModParticles.LIGHTNING_TRAIL_BLUE : ModParticles.LIGHTNING_TRAIL;
    }

    /**
     * Returns speed in bps for accelT t. Up to t = 40 it follows v1 * (2s² - s³) with s = t / 40
     * and v1 = min(40, max): t = 20 gives 0.375 * v1, and t = 40 gives v1. Levels whose max is 40
     * or less stay at max from then on.
     */
    private static double speedCurve(double t, double max) {
        double v1 = Math.min(40.0, max);
        if (t <= CHARGE_READY) {
            double s = t / CHARGE_READY;
            return v1 * (2 * s * s - s * s * s);
        }
        if (max <= CHARGE_READY)
            return max;
        // From t = 40 to 120 a cubic Hermite blend runs from v1 to max. It starts with the first
        // part's slope (v1 / 40 per tick) and ends flat. Example with max = 100 and t = 80: s =
        // 0.5, so 40 * 0.5 + 80 * 1 * 0.125 + 100 * 0.5 = 80; t of 120 or more gives max.
        double s = Math.min(1.0, (t - CHARGE_READY) / 80.0);
        double s2 = s * s, s3 = s2 * s;
        double m0 = v1 / CHARGE_READY;
        return v1 * (2 * s3 - 3 * s2 + 1)
                + 80.0 * m0 * (s3 - 2 * s2 + s)
                + max * (-2 * s3 + 3 * s2);
    }

    private static void chargeEffects(class_3218 w, class_3222 p, int charge) {
        var r = w.field_9229;
        // The charge-up sound plays once, at charge 3.
        if (charge == 3)
            w.method_43128(null, p.method_23317(), p.method_23318(), p.method_23321(), ModSounds.CHARGE_UP,
                    class_3419.field_15248, 1.2f, 1.0f);

        // The bolt count grows with charge, 3 + charge / 5 capped at 14. Two spiral points turn
        // 0.55 rad per charge tick and climb toward 1.8 blocks, restarting every 20 charge ticks.
        int bolts = Math.min(14, 3 + charge / 5);
        for (int i = 0; i < bolts; i++) {
            double a = r.method_43058() * Math.PI * 2, rad = 0.25 + r.method_43058() * 0.9;
            w.method_14199(bolt(p),
                    p.method_23317() + Math.cos(a) * rad,
                    p.method_23318() + r.method_43058() * 1.4,
                    p.method_23321() + Math.sin(a) * rad, 1, 0, 0, 0, 0);
        }
        for (int i = 0; i < 2 + charge / 8; i++) {
            double a = r.method_43058() * Math.PI * 2;
            w.method_14199(class_2398.field_29644,
                    p.method_23317() + Math.cos(a) * 0.9, p.method_23318() + 0.1,
                    p.method_23321() + Math.sin(a) * 0.9, 1, 0.05, 0.05, 0.05, 0.2);
        }
        double ha = charge * 0.55;
        for (int k = 0; k < 2; k++) {
            double a = ha + k * Math.PI;
            w.method_14199(new class_2390(color(0xFFD21F), 0.8f),
                    p.method_23317() + Math.cos(a) * 0.75,
                    p.method_23318() + (charge % 20) / 20.0 * 1.8,
                    p.method_23321() + Math.sin(a) * 0.75, 1, 0, 0, 0, 0);
        }
        // A burst and a zap mark the exact tick the charge reaches CHARGE_READY.
        if (charge == CHARGE_READY) {
            for (int i = 0; i < 36; i++)
                w.method_14199(bolt(p),
                        p.method_23317() + (r.method_43058() - 0.5) * 2.0,
                        p.method_23318() + r.method_43058() * 1.8,
                        p.method_23321() + (r.method_43058() - 0.5) * 2.0, 1, 0, 0, 0, 0);
            w.method_43128(null, p.method_23317(), p.method_23318(), p.method_23321(), ModSounds.ZAP,
                    class_3419.field_15248, 0.7f, 1.6f);
        }
    }

    private static void sprinterLaunch(class_3218 w, class_3222 p, PState st, int level) {
        class_243 look = p.method_5720();
        // Uses only the horizontal part of the look vector. Looking straight up or down (length
        // under 1e-4) falls back to +Z.
        double hx = look.field_1352, hz = look.field_1350;
        double l = Math.sqrt(hx * hx + hz * hz);
        if (l < 1e-4) {
            hx = 0;
            hz = 1;
            l = 1;
        }
        hx /= l;
        hz /= l;
        // Jumps the curve to CHARGE_MAX and sets speedScale directly instead of easing it. Example
        // at level 8: speedCurve(60, 100) = 60.625, so the scale is 60.625 / 5.612 - 1, about
        // 9.80.
        st.accelT = CHARGE_MAX;
        st.speedScale = Math.max(0, speedCurve(CHARGE_MAX, MAX_BPS[level]) / 5.612 - 1);
        class_243 v = p.method_18798();
        // Horizontal velocity is set to 1.9 along the heading. Vertical velocity keeps any upward
        // motion and is at least 0.1.
        p.method_18800(hx * 1.9, Math.max(v.field_1351, 0.1), hz * 1.9);
        p.field_6037 = true;
        p.field_13987.method_14364(new class_2743(p));
        p.method_5728(true);
        w.method_43128(null, p.method_23317(), p.method_23318(), p.method_23321(), ModSounds.SPRINT_LAUNCH,
                class_3419.field_15248, 1.6f, 1.0f);
        for (int i = 0; i < 40; i++)
            w.method_14199(bolt(p),
                    p.method_23317() + (w.field_9229.method_43058() - 0.5) * 1.6,
                    p.method_23318() + w.field_9229.method_43058() * 1.8,
                    p.method_23321() + (w.field_9229.method_43058() - 0.5) * 1.6, 1, 0, 0, 0, 0);
        for (int i = 0; i < 24; i++) {
            double a = i * Math.PI * 2 / 24;
            w.method_14199(class_2398.field_11204, p.method_23317(), p.method_23318() + 0.15,
                    p.method_23321(), 0, Math.cos(a), 0.05, Math.sin(a), 0.35);
            w.method_14199(class_2398.field_29644, p.method_23317(), p.method_23318() + 0.2,
                    p.method_23321(), 0, -hx + Math.cos(a) * 0.3, 0.1, -hz + Math.sin(a) * 0.3, 0.5);
        }
    }

    private static double targetSpeedScale(int level) {
        // Computes (0.95 + 0.7 * level) * 3; level 10 gives 23.85.
        return (0.95 + level * 0.70) * 3.0;
    }

    private static boolean overWater(class_3218 w, class_3222 p) {
        // Checks the fluid in the player's block and in the block below it for tag
        // class_3486.field_15517.
        class_2338 b = p.method_24515();
        return w.method_8316(b).method_15767(class_3486.field_15517)
                || w.method_8316(b.method_10074()).method_15767(class_3486.field_15517);
    }

    /**
     * Plays particles every 2 ticks and a sound every 8, at pitch 0.9 to 1.15; nothing here
     * changes movement.
     */
    private static void waterRun(class_3222 p, class_3218 w) {
        if (p.field_6012 % 2 == 0) {
            w.method_14199(class_2398.field_11202,
                    p.method_23317(), p.method_23318() + 0.05, p.method_23321(),
                    8, 0.35, 0.03, 0.35, 0.14);
            w.method_14199(class_2398.field_11241,
                    p.method_23317(), p.method_23318() + 0.05, p.method_23321(),
                    3, 0.30, 0.02, 0.30, 0.02);
        }
        if (p.field_6012 % 8 == 0) {
            sound(w, p, ModSounds.WATER_RUN, 0.7f, 0.9f + p.method_59922().method_43057() * 0.25f);
        }
    }

    private static Vector3f color(int rgb) {
        // Splits 0xRRGGBB into channels from 0 to 1. For example, 0xFFB21F gives 1.0, 178/255
        // (about 0.698) and 31/255 (about 0.122).
        return new Vector3f(((rgb >> 16) & 0xff) / 255f, ((rgb >> 8) & 0xff) / 255f,
                (rgb & 0xff) / 255f);
    }

    private static void speedTrail(class_3218 w, class_3222 p, double dx, double dz, double perTick,
            int level) {
        double len = Math.sqrt(dx * dx + dz * dz);
        if (len < 0.001)
            return;
        double nx = dx / len, nz = dz / len;
        // 3 + level / 2 samples, capped at 7: level 4 gives 5, and level 8 or higher gives 7.
        int samples = Math.min(7, 3 + level / 2);
        for (int i = 1; i <= samples; i++) {
            double t = (double) i / samples;
            // Without wall climb, (dx, dz) / perTick is a unit heading, so sample i sits 1.45 * i
            // / samples blocks behind the player and the last sample is 1.45 blocks back.
            double x = p.method_23317() - dx * t * 1.45 / Math.max(perTick, 0.01);
            double z = p.method_23321() - dz * t * 1.45 / Math.max(perTick, 0.01);
            double y = p.method_23318() + 0.80 + Math.sin((p.field_6012 + i) * 0.55) * 0.07;
            // Trail particles go at even samples and at the last one; dust goes only at even
            // samples.
            if (i == samples || i % 2 == 0) {
                w.method_14199(ModParticles.SPEED_TRAIL, x, y, z, 1, -nx * 0.08, 0, -nz * 0.08, 0);
            }
            if (i % 2 == 0) {
                w.method_14199(new class_2390(color(wearsAccelerator(p) ? 0x3F8CFF : 0xFFB21F), 0.55f),
                        x, y, z, 1, 0.025, 0.025, 0.025, 0);
            }
        }
    }

    private static void sonicClap(class_3218 w, class_3222 p, double dx, double dz) {
        double len = Math.sqrt(dx * dx + dz * dz);
        if (len < 1e-3)
            return;
        double nx = dx / len, nz = dz / len;
        // (rx, rz) is the horizontal perpendicular of the heading, so the rings are drawn in the
        // vertical plane across the direction of travel.
        double rx = -nz, rz = nx;
        double cx = p.method_23317() + nx * 0.8, cy = p.method_23318() + 1.0, cz = p.method_23321() + nz * 0.8;

        w.method_43128(null, p.method_23317(), p.method_23318(), p.method_23321(), ModSounds.SONIC_CLAP,
                class_3419.field_15248, 6.0f, 0.92f + p.method_59922().method_43057() * 0.12f);
        w.method_14199(class_2398.field_38908, cx, cy, cz, 1, 0, 0, 0, 0);
        w.method_14199(class_2398.field_11236, cx, cy, cz, 2, 0.4, 0.4, 0.4, 0);
        for (int ring = 0; ring < 3; ring++) {
            // Three rings with outward speeds of 0.35, 0.63 and 0.91; the middle ring uses a
            // different particle.
            double speed = 0.35 + ring * 0.28;
            for (int i = 0; i < 36; i++) {
                double a = Math.PI * 2 * i / 36;
                w.method_14199(ring == 1 ? class_2398.field_29644 : class_2398.field_11204, cx, cy, cz,
                        0, rx * Math.cos(a), Math.sin(a), rz * Math.cos(a), speed);
            }
        }
        for (int i = 0; i < 26; i++)
            w.method_14199(bolt(p),
                    cx + (w.field_9229.method_43058() - 0.5) * 3.0,
                    cy + (w.field_9229.method_43058() - 0.5) * 3.0,
                    cz + (w.field_9229.method_43058() - 0.5) * 3.0, 1, 0, 0, 0, 0);

        // Hits living, non-player, non-clone entities within 7 blocks of the player's box. Each
        // takes 8 damage and knockback 1.2 along (-ax / l, -az / l). Entities straight above or
        // below (horizontal distance under 0.01) are skipped.
        for (class_1309 t : w.method_8390(class_1309.class, p.method_5829().method_1014(7),
                e -> e.method_5805() && e != p && !(e instanceof class_1657)
                        && !(e instanceof TemporalCloneEntity))) {
            double ax = t.method_23317() - p.method_23317(), az = t.method_23321() - p.method_23321();
            double l = Math.sqrt(ax * ax + az * az);
            if (l < 0.01)
                continue;
            t.method_5643(w.method_48963().method_48821(p), 8.0f);
            t.method_6005(1.2, -ax / l, -az / l);
        }
    }

    private static void sonicBarrier(class_3218 w, class_3222 p) {
        for (int ring = 0; ring < 2; ring++) {
            // Two rings of 32 points each, at radii 1.05 and 1.47, rising and falling 0.15 twice
            // per turn.
            double radius = 1.05 + ring * 0.42;
            int points = 32;
            for (int i = 0; i < points; i++) {
                double a = Math.PI * 2 * i / points;
                double x = p.method_23317() + Math.cos(a) * radius;
                double z = p.method_23321() + Math.sin(a) * radius;
                double y = p.method_23318() + 0.75 + Math.sin(a * 2.0) * 0.15;
                w.method_14199(new class_2390(color(0xFFE6B0), 0.42f), x, y, z, 1, 0, 0, 0, 0);
            }
        }
        w.method_14199(class_2398.field_11204, p.method_23317(), p.method_23318() + 0.8,
                p.method_23321(), 8, 0.35, 0.18, 0.35, 0.035);
    }

    /**
     * The hit area is the player box grown by 0.9/0.65/0.9, joined with the box shifted 1.5 ticks
     * of motion ahead. Knockback grows with speed: 5 blocks/tick gives 1.8 + 4 = 5.8. Returns
     * whether anything was hit.
     */
    private static boolean sonicImpact(class_3222 p, class_3218 w, double dx, double dz, double perTick) {
        // Without motion there is no direction to sweep along, so nothing is hit.
        if (perTick <= 0.01)
            return false;
        double len = Math.sqrt(dx * dx + dz * dz);
        if (len < 0.01)
            return false;
        double nx = dx / len, nz = dz / len;
        class_238 swept = p.method_5829().method_1009(0.9, 0.65, 0.9);
        swept = swept.method_991(p.method_5829().method_989(dx * 1.5, 0.0, dz * 1.5));
        boolean hit = false;
        for (class_1309 target : w.method_8390(class_1309.class, swept,
                e -> e.method_5805() && e != p && !(e instanceof class_1657)
                        && !(e instanceof TemporalCloneEntity))) {
            hit = true;
            target.method_5643(w.method_48963().method_48802(p), 5.0f);
            target.method_6005(1.8 + perTick * 0.8, -nx, -nz);
            w.method_14199(class_2398.field_11204, target.method_23317(),
                    target.method_23318() + 1.0, target.method_23321(), 12, 0.25, 0.25, 0.25, 0.06);
        }
        return hit;
    }

    private static void timePulse(class_3218 w, class_3222 p, boolean stop) {
        // A stop draws 48 points at radius 1.65, and a slow draws 36 at radius 1.45.
        int points = stop ? 48 : 36;
        int color = stop ? 0x8CDEFF : 0xD6F4FF;
        for (int i = 0; i < points; i++) {
            double a = Math.PI * 2 * i / points;
            double r = stop ? 1.65 : 1.45;
            w.method_14199(new class_2390(color(color), 0.5f),
                    p.method_23317() + Math.cos(a) * r,
                    p.method_23318() + 0.9 + Math.sin(a * 2) * 0.18,
                    p.method_23321() + Math.sin(a) * r, 1, 0, 0.02, 0, 0);
        }
    }

    private static void speedBurst(class_3218 w, double x, double y, double z, double scale) {
        // At least 8 main and 5 secondary particles; a scale of 1.0 gives 20 and 10.
        int count = Math.max(8, (int) (20 * scale));
        w.method_14199(new class_2390(color(0xFFB21F), 0.55f), x, y + 0.8, z, count,
                0.35 * scale, 0.5 * scale, 0.35 * scale, 0.025);
        w.method_14199(new class_2390(color(0xE1262E), 0.4f), x, y + 0.8, z, Math.max(5, count / 2),
                0.28 * scale, 0.35 * scale, 0.28 * scale, 0.02);
    }

    // ════════════════════════════════════════════════════════════
    //  Time freeze player slow
    // ════════════════════════════════════════════════════════════

    private static void applyTimeFreeze(class_3222 p, boolean speedster) {
        // Non-speedsters get -1.0 speed and jump during a stop, and -0.75 speed and -0.5 jump
        // during a slow, using field_6331. Every other case passes 0, which removes both
        // modifiers.
        double speed = 0.0, jump = 0.0;
        if (!speedster) {
            if (stopLeft > 0) {
                speed = -1.0;
                jump = -1.0;
            } else if (slowLeft != 0) {
                speed = -0.75;
                jump = -0.5;
            }
        }
        setMod(p, class_5134.field_23719, FREEZE_SPEED, speed, class_1322.class_1323.field_6331);
        setMod(p, class_5134.field_23728, FREEZE_JUMP, jump, class_1322.class_1323.field_6331);
    }

    private static void setMod(class_1309 e, class_6880<class_1320> attr, class_2960 id, double value,
            class_1322.class_1323 op) {
        var inst = e.method_5996(attr);
        if (inst == null)
            return;
        // Does nothing when the existing modifier already has the value, within 1e-6. Otherwise it
        // removes the old one and adds a new one unless the value is 0, so 0 always means no
        // modifier.
        var cur = inst.method_6199(id);
        if (cur != null && Math.abs(cur.comp_2449() - value) < 1e-6)
            return;
        if (cur != null)
            inst.method_6200(id);
        if (value != 0)
            inst.method_26835(new class_1322(id, value, op));
    }

    /**
     * One thrown bolt: its world, owner UUID, current head position, normalized direction,
     * distance covered so far and ticks alive.
     */
    private static final class Bolt {
        final class_3218 w;
        final UUID owner;
        class_243 pos;
        final class_243 dir;
        double travelled;
        int age;

        Bolt(class_3218 w, UUID owner, class_243 pos, class_243 dir) {
            this.w = w;
            this.owner = owner;
            this.pos = pos;
            this.dir = dir;
        }
    }

    /**
     * Shared by all players and worlds. tickBolts advances and prunes it once per server tick, and
     * reset clears it.
     */
    private static final List<Bolt> BOLTS = new ArrayList<>();

    private static void throwBolt(class_3222 p, PState st) {
        if (st.boltCd > 0) {
            cooldownMessage(p, st.boltCd);
            return;
        }
        // Cooldown and mastery are applied when the bolt is thrown, whether or not it hits.
        st.boltCd = BOLT_CD;
        award(p, 8);
        var w = p.method_51469();
        // The direction is the normalized look vector. The bolt starts 0.8 blocks ahead of
        // method_33571 and 0.25 lower.
        class_243 dir = p.method_5828(1f).method_1029();
        class_243 start = p.method_33571().method_1019(dir.method_1021(0.8))
                .method_1031(0, -0.25, 0);
        BOLTS.add(new Bolt(w, p.method_5667(), start, dir));
        sound(w, p, ModSounds.LIGHTNING_THROW, 1.2f, 1.0f);
        w.method_14199(class_2398.field_29644, start.field_1352, start.field_1351, start.field_1350,
                18, 0.25, 0.25, 0.25, 0.3);
        w.method_14199(ModParticles.LIGHTNING, start.field_1352, start.field_1351, start.field_1350,
                5, 0.3, 0.3, 0.3, 0);
        w.method_14199(class_2398.field_17909, start.field_1352, start.field_1351, start.field_1350,
                1, 0, 0, 0, 0);
        sound(w, p, ModSounds.ZAP, 1.2f, 1.4f);
        sound(w, p, ModSounds.SPEED_PULSE, 0.8f, 1.6f);
    }

    private static void tickBolts() {
        var it = BOLTS.iterator();
        while (it.hasNext()) {
            // advanceBolt returns false once a bolt is finished, and the iterator removes it in
            // place.
            if (!advanceBolt(it.next()))
                it.remove();
        }
    }

    /**
     * Particle options shared by every bolt, built once.
     */
    private static final class_2390 BOLT_GLOW = new class_2390(new Vector3f(1.0f, 0.85f, 0.1f), 1.6f);
    private static final class_2390 BOLT_CORE = new class_2390(new Vector3f(1.0f, 1.0f, 0.85f), 0.9f);

    private static boolean advanceBolt(Bolt b) {
        class_3218 w = b.w;
        var owner = w.method_8503().method_3760().method_14602(b.owner);
        // A bolt ends if its owner is offline, has changed worlds, or it has covered BOLT_RANGE;
        // this is checked before it moves.
        if (owner == null || b.travelled >= BOLT_RANGE || owner.method_51469() != w)
            return false;
        boolean slowMo = stopLeft > 0;
        double speed = slowMo ? BOLT_SPEED_STOPPED : BOLT_SPEED;
        b.age++;

        class_243 from = b.pos;
        class_243 to = from.method_1019(b.dir.method_1021(speed));
        // Block raycast from the current head to the next position, ignoring the owner. A block
        // hit shortens the segment to the hit point.
        class_3965 blockHit = w.method_17742(new class_3959(from, to,
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, owner));
        boolean blocked = blockHit.method_17783() != class_239.class_240.field_1333;
        class_243 end = blocked ? blockHit.method_17784() : to;

        class_1309 victim = null;
        class_243 victimPos = null;
        double best = Double.MAX_VALUE;
        // Entities near the segment (its box grown by 1) are tested against their own box grown by
        // 0.30, and an entity already containing the start counts at distance 0. The nearest hit
        // by squared distance wins. The owner, entities with method_7325 true and the owner's
        // clones are excluded.
        for (class_1309 e : w.method_8390(class_1309.class,
                new class_238(from, end).method_1014(1.0),
                le -> le.method_5805() && le != owner && !le.method_7325()
                        && !(le instanceof TemporalCloneEntity c && c.isOwnedBy(owner)))) {
            class_238 box = e.method_5829().method_1014(0.30);
            Optional<class_243> hit = box.method_1006(from) ? Optional.of(from) : box.method_992(from, end);
            if (hit.isPresent()) {
                double d = from.method_1025(hit.get());
                if (d < best) {
                    best = d;
                    victim = e;
                    victimPos = hit.get();
                }
            }
        }

        // The drawn head and the travelled distance stop at the victim if there is one, and
        // otherwise at the block hit or the full step.
        class_243 head = victim != null ? victimPos : end;
        drawBolt(w, b, from, head, slowMo);
        b.travelled += from.method_1022(head);

        // Hitting a victim ends the bolt, and a victim takes precedence over a block further
        // along.
        if (victim != null) {
            boltHit(w, owner, victim, victimPos);
            return false;
        }
        if (blocked) {
            w.method_14199(class_2398.field_29644, end.field_1352, end.field_1351, end.field_1350,
                    26, 0.25, 0.25, 0.25, 0.35);
            w.method_14199(ModParticles.LIGHTNING, end.field_1352, end.field_1351, end.field_1350,
                    6, 0.3, 0.3, 0.3, 0);
            w.method_14199(class_2398.field_17909, end.field_1352, end.field_1351, end.field_1350,
                    1, 0, 0, 0, 0);
            return false;
        }
        // Only a clear step moves the bolt, and it moves by the full step.
        b.pos = to;
        return true;
    }

    private static void drawBolt(class_3218 w, Bolt b, class_243 from, class_243 head, boolean slowMo) {
        var r = w.field_9229;

        w.method_14199(BOLT_GLOW, head.field_1352, head.field_1351, head.field_1350, 3, 0.07, 0.07, 0.07, 0);
        w.method_14199(BOLT_CORE, head.field_1352, head.field_1351, head.field_1350, 2, 0.03, 0.03, 0.03, 0);
        w.method_14199(ModParticles.LIGHTNING, head.field_1352, head.field_1351, head.field_1350,
                1, 0.12, 0.12, 0.12, 0);
        if (slowMo || b.age % 2 == 0)
            w.method_14199(class_2398.field_29644, head.field_1352, head.field_1351, head.field_1350,
                    slowMo ? 2 : 4, 0.20, 0.20, 0.20, 0.1);

        // The tail reaches 6 blocks behind the head in 14 segments, or 1.4 blocks in 7 while
        // stopped. Jitter shrinks linearly, by the factor 1 - k / 2, to half at the tail's end.
        double len = slowMo ? 1.4 : 6.0;
        class_243 back = b.dir.method_1021(-1);
        int segs = slowMo ? 7 : 14;
        double jitter = slowMo ? 0.14 : 0.22;
        class_243 anchor = head;
        for (int i = 1; i <= segs; i++) {
            double k = (double) i / segs;
            class_243 q = head.method_1019(back.method_1021(len * k))
                    .method_1031(
                            (r.method_43058() - 0.5) * jitter * (1 - k * 0.5),
                            (r.method_43058() - 0.5) * jitter * (1 - k * 0.5),
                            (r.method_43058() - 0.5) * jitter * (1 - k * 0.5));
            for (int j = 0; j < 2; j++) {
                // Two glow points per segment, at the start of the segment and at its midpoint.
                class_243 m = anchor.method_35590(q, j / 2.0);
                w.method_14199(BOLT_GLOW, m.field_1352, m.field_1351, m.field_1350, 1, 0, 0, 0, 0);
            }
            w.method_14199(BOLT_CORE, q.field_1352, q.field_1351, q.field_1350, 1, 0, 0, 0, 0);
            if (i % 4 == 0)
                w.method_14199(ModParticles.LIGHTNING_TRAIL, q.field_1352, q.field_1351, q.field_1350,
                        1, 0.05, 0.05, 0.05, 0);
            anchor = q;
        }

        // A short side branch of 4 points appears with chance 1/2, or 1/3 while stopped, starting
        // 35 percent of the way down the tail.
        if (r.method_43048(slowMo ? 3 : 2) == 0) {
            class_243 side = new class_243(r.method_43058() - 0.5, r.method_43058() - 0.5,
                    r.method_43058() - 0.5).method_1029();
            class_243 base = head.method_1019(back.method_1021(len * 0.35));
            for (int i = 1; i <= 4; i++) {
                class_243 q = base.method_1019(side.method_1021(0.18 * i))
                        .method_1019(back.method_1021(0.05 * i));
                w.method_14199(BOLT_CORE, q.field_1352, q.field_1351, q.field_1350, 1, 0.02, 0.02, 0.02, 0);
            }
        }
    }

    private static void boltHit(class_3218 w, class_3222 owner, class_1309 t, class_243 at) {
        // Mastery is awarded on every hit, even if the hit kills the target.
        award(owner, 12);

        // field_6008 is zeroed before the 7 damage is dealt, as the SERVER_STOPPING hook does for
        // non-player entities after a stop.
        t.field_6008 = 0;

        t.method_5643(w.method_48963().method_48802(owner), 7.0f);
        // A killed target gets only a small particle burst; the status effects and impact visuals
        // below are for targets that survive.
        if (!t.method_5805()) {
            w.method_14199(ModParticles.LIGHTNING, at.field_1352, at.field_1351, at.field_1350,
                    6, 0.3, 0.4, 0.3, 0);
            return;
        }
        // A surviving target is stopped in place and gets three status effects for 40, 40 and 200
        // ticks, the last at amplifier 1, plus SHAKE for 40 ticks.
        t.method_18800(0, 0, 0);
        t.field_6037 = true;
        t.method_6092(new class_1293(class_1294.field_5919, 40, 0));
        t.method_6092(new class_1293(class_1294.field_5916, 40, 0));
        t.method_6092(new class_1293(class_1294.field_5909, 200, 1));
        t.method_6092(new class_1293(ModEffects.SHAKE, 40, 0, false, false, false));

        w.method_14199(class_2398.field_29644, at.field_1352, at.field_1351, at.field_1350,
                40, 0.35, 0.5, 0.35, 0.45);
        w.method_14199(class_2398.field_17909, at.field_1352, at.field_1351, at.field_1350,
                1, 0, 0, 0, 0);
        for (int i = 0; i < 16; i++) {
            double ang = i * Math.PI / 8.0;
            w.method_14199(BOLT_GLOW,
                    at.field_1352 + Math.cos(ang) * 0.6, at.field_1351,
                    at.field_1350 + Math.sin(ang) * 0.6, 1, 0.02, 0.10, 0.02, 0);
        }
        w.method_14199(ModParticles.LIGHTNING, at.field_1352, at.field_1351, at.field_1350,
                8, 0.4, 0.6, 0.4, 0);
        w.method_43128(null, at.field_1352, at.field_1351, at.field_1350, ModSounds.ZAP,
                class_3419.field_15248, 1.3f, 0.9f);
    }

    /**
     * Every sound plays at the entity's position in category class_3419.field_15248.
     */
    private static void sound(class_3218 w, class_1297 at, class_3414 s, float volume, float pitch) {
        w.method_43128(null, at.method_23317(), at.method_23318(), at.method_23321(), s,
                class_3419.field_15248, volume, pitch);
    }

    private static void broadcast(MinecraftServer server, class_2561 text) {
        for (var pl : server.method_3760().method_14571())
            pl.method_7353(text, true);
    }

    private static void cooldownMessage(class_3222 p, int ticks) {
        // Converts ticks to whole seconds, rounded up: 21 ticks shows 2, 20 shows 1, and 1 shows
        // 1.
        p.method_7353(class_2561.method_43469("msg.tachyon.cooldown", (ticks + 19) / 20)
                .method_27692(class_124.field_1061), true);
    }
}
