/*
 * Companion mob that copies a player's health, attack damage, armour and held items, then each
 * server tick picks a target, follows or holds position near its owner, and wall-runs when
 * blocked. The owner id, current wall surface and running flag live in synced data so a client
 * renderer can read them; everything else stays in server-side fields. The tick first runs
 * cooldowns, effects and the run flag. It then chooses between a command target, a guard target,
 * staying, and following a ring point around the owner. Finally it hands the chosen goal to the
 * wall-run step, which relies on the shared WallRun helpers. Owner, stay flag, speed level and
 * command target persist through the save tag.
 */
package com.valrenix;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_8103;

/** Temporal clone of a player: follows, guards and wall-runs alongside its owner. */
public class TemporalCloneEntity extends class_1314 {

    /**
     * Synced entries registered against this class; their defaults are set in the data-tracker
     * init below, so an unset owner reads as empty, the surface as -1 and running as false.
     */
    private static final class_2940<Optional<UUID>> OWNER_DATA =
            class_2945.method_12791(TemporalCloneEntity.class, class_2943.field_13313);
    private static final class_2940<Integer> WALL_SURFACE =
            class_2945.method_12791(TemporalCloneEntity.class, class_2943.field_13327);
    private static final class_2940<Boolean> RUNNING =
            class_2945.method_12791(TemporalCloneEntity.class, class_2943.field_13323);

    /**
     * Tick countdowns: tpCooldown blocks another jump to the owner for 30 ticks, wallCool blocks
     * starting a new wall-run for 25 ticks after one ends, and attackCooldown spaces hits 7 ticks
     * apart after a landed attack.
     */
    private int tpCooldown, wallCool, attackCooldown;
    /**
     * staying is toggled by the owner and saved; following is the hysteresis flag for ring
     * movement and is cleared on every toggle and every jump to the owner.
     */
    private boolean staying, following;
    /**
     * repath counts ticks until the next path request; stuck counts consecutive once-per-20-tick
     * checks with under 0.3 blocks of progress, measured from lastX and lastZ.
     */
    private int repath, stuck;
    private double lastX, lastZ;
    /**
     * Remembered guard target, refreshed every fifth tick and dropped once it dies or is 40 or
     * more blocks away.
     */
    private class_1309 guardTarget;

    private int speedLevel = 3;
    private double snapshotAttackDamage = 4.0;
    /**
     * The command target is held only by UUID and resolved each tick by a nearby search, so it is
     * forgotten once that entity can't be found.
     */
    private UUID commandTargetUuid;
    /** Copy of the owner's inventory taken when the clone was set up. */
    private class_1799[] inventorySnapshot = new class_1799[0];

    protected TemporalCloneEntity(class_1299<? extends class_1314> type, class_1937 level) {
        super(type, level);
        // Gravity is on and the mob is made persistent from construction, before any snapshot is
        // applied.
        this.method_5875(false);
        this.method_5971();
    }

    /**
     * Base attribute values; setupFromSnapshot later overrides max health and attack damage per
     * owner, while movement speed is reset to 0.28 on setup and on load.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1309.method_26827()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23719, 0.28)
                .method_26868(class_5134.field_23721, 4.0)
                .method_26868(class_5134.field_23718, 0.15)
                .method_26868(class_5134.field_23717, 48.0);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(OWNER_DATA, Optional.empty());
        builder.method_56912(WALL_SURFACE, -1);
        builder.method_56912(RUNNING, false);
    }

    /** Synced wall-surface id (0-3 vertical, 4 ceiling, -1 ground) for the client renderer. */
    public int getWallSurface() {
        return this.field_6011.method_12789(WALL_SURFACE);
    }

    /** Clone moving on its own, for the client renderer. */
    public boolean isRunningSynced() {
        return this.field_6011.method_12789(RUNNING);
    }

    /**
     * Writes only on change, so an unchanged surface id doesn't mark the synced entry dirty every
     * tick.
     */
    private void setSurface(int ni) {
        if (this.field_6011.method_12789(WALL_SURFACE) != ni) this.field_6011.method_12778(WALL_SURFACE, ni);
    }

    @Override
    @SuppressWarnings("null")
    public boolean method_5643(class_1282 source, float amount) {
        // Damage of this tagged type is ignored outright.
        if (source.method_48789(class_8103.field_42250)) return false;
        return super.method_5643(source, amount);
    }

    public Optional<UUID> getOwnerId() {
        return this.field_6011.method_12789(OWNER_DATA);
    }

    /** Capture the owner's build & loadout so this clone attacks like them. */
    @SuppressWarnings("null")
    public void setupFromSnapshot(class_3222 owner, int level, double attackDamage,
                                  class_1799[] inventory, class_1799 head, class_1799 chest,
                                  class_1799 legs, class_1799 boots) {
        // The owner is stored as a UUID, not a reference; getOwner looks the player up in the
        // server's player list each tick, so an offline owner yields null.
        this.field_6011.method_12778(OWNER_DATA, Optional.of(owner.method_5667()));
        this.speedLevel = Math.max(1, level);
        // Floors keep a weak snapshot usable: a level below 1 becomes 1 and attack damage below
        // 2.0 becomes 2.0.
        this.snapshotAttackDamage = Math.max(2.0, attackDamage);
        this.inventorySnapshot = copyStacks(inventory);
        this.method_5665(class_2561.method_43470(owner.method_7334().getName()));
        this.method_5880(true);

        // Match the owner's max health, and their current health within it.
        var hp = this.method_5996(class_5134.field_23716);
        if (hp != null) hp.method_6192(owner.method_6063());
        // Health is set after max health, so it is capped by the new maximum: an owner at 14 of 40
        // gives the clone 14 of 40.
        this.method_6033(Math.min(this.method_6063(), owner.method_6032()));

        var movementSpeedAttr = this.method_5996(class_5134.field_23719);
        if (movementSpeedAttr != null) movementSpeedAttr.method_6192(0.28);
        var atk = this.method_5996(class_5134.field_23721);
        if (atk != null) atk.method_6192(this.snapshotAttackDamage);

        // Mirror the owner's armour and held items.
        this.method_5673(class_1304.field_6169, head == null ? class_1799.field_8037 : head.method_7972());
        this.method_5673(class_1304.field_6174, chest == null ? class_1799.field_8037 : chest.method_7972());
        this.method_5673(class_1304.field_6172, legs == null ? class_1799.field_8037 : legs.method_7972());
        this.method_5673(class_1304.field_6166, boots == null ? class_1799.field_8037 : boots.method_7972());
        this.method_5673(class_1304.field_6173, owner.method_6047().method_7972());
        this.method_5673(class_1304.field_6171, owner.method_6079().method_7972());
        // Never drop equipment.
        for (class_1304 slot : class_1304.values()) this.method_5946(slot, 0.0F);
        this.method_5971();
    }

    /**
     * Copies each stack, turning null entries into the empty stack; a null or empty source yields
     * a zero-length array rather than null.
     */
    private static class_1799[] copyStacks(class_1799[] src) {
        if (src == null || src.length == 0) return new class_1799[0];
        class_1799[] out = new class_1799[src.length];
        for (int i = 0; i < src.length; i++) out[i] = src[i] == null ? class_1799.field_8037 : src[i].method_7972();
        return out;
    }

    public boolean isOwnedBy(class_3222 player) {
        return this.getOwnerId().map(id -> id.equals(player.method_5667())).orElse(false);
    }

    public void setCommandTarget(class_1309 target) {
        this.commandTargetUuid = target == null ? null : target.method_5667();
    }

    private class_3222 getOwner(class_3218 level) {
        Optional<UUID> id = getOwnerId();
        if (id.isEmpty()) return null;
        return level.method_8503().method_3760().method_14602(id.get());
    }

    /**
     * Searches living entities within 64 blocks of the clone's box for the stored UUID; if none is
     * alive and distinct from the clone, the UUID is cleared, so a target that moves beyond 64
     * blocks is dropped for good.
     */
    private class_1309 getCommandTarget(class_3218 level) {
        if (commandTargetUuid == null) return null;
        for (class_1309 e : level.method_8390(class_1309.class,
                this.method_5829().method_1014(64),
                e -> e.method_5667().equals(commandTargetUuid))) {
            if (e.method_5805() && e != this) return e;
        }
        commandTargetUuid = null;
        return null;
    }

    /** Owner right-clicks to toggle stay/follow. */
    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Only the owner's main-hand click is consumed; the client returns success without
        // changing state, so only the server flips the flag and sends the action-bar message.
        if (hand == class_1268.field_5808 && getOwnerId().map(id -> id.equals(player.method_5667())).orElse(false)) {
            if (!this.method_37908().field_9236) {
                this.staying = !this.staying;
                // Clearing following and stopping navigation lets the new mode take effect next
                // tick without a leftover path.
                this.following = false;
                this.method_5942().method_6340();
                player.method_7353(class_2561.method_43471(
                        this.staying ? "msg.tachyon.relic_stay" : "msg.tachyon.relic_follow")
                        .method_27692(class_124.field_1065), true);
            }
            return class_1269.field_5812;
        }
        return super.method_5992(player, hand);
    }

    /** Never despawns. */
    public boolean method_5974(double distanceSquared) {
        return false;
    }

    /** Vanishing effect on death. */
    @Override
    public void method_6078(class_1282 source) {
        if (this.method_37908() instanceof class_3218 level) {
            TemporalCloneEffects.disappear(level, this.method_23317(), this.method_23318(), this.method_23321());
        }
        super.method_6078(source);
    }

    @Override
    @SuppressWarnings("null")
    public void method_5773() {
        super.method_5773();
        // All AI runs only on the server and only while alive; the client runs just the base tick.
        if (!(this.method_37908() instanceof class_3218 level)) return;
        if (!this.method_5805()) return;

        if (attackCooldown > 0) attackCooldown--;
        if (tpCooldown > 0) tpCooldown--;
        if (wallCool > 0) wallCool--;

        // Keep the clone's two permanent, hidden effects applied.
        if (this.field_6012 % 40 == 0) {
            // Duration -1 makes the effect permanent; checking every 40 ticks restores it within
            // two seconds if something removes it.
            if (!this.method_6059(class_1294.field_5924)) this.method_6092(new class_1293(class_1294.field_5924, -1, 0, true, false, false));
            if (!this.method_6059(class_1294.field_5923)) this.method_6092(new class_1293(class_1294.field_5923, -1, 0, true, false, false));
        }

        // Synced run flag for the renderer: wall-running or moving more than 0.12 per tick counts as running.
        double stepLen = Math.sqrt((this.method_23317() - this.field_6014) * (this.method_23317() - this.field_6014) + (this.method_23321() - this.field_5969) * (this.method_23321() - this.field_5969));
        // wallN is the wall-run state declared further down; -1 means not on a surface.
        boolean runningNow = this.wallN >= 0 || stepLen > 0.12;
        if (this.field_6011.method_12789(RUNNING) != runningNow) this.field_6011.method_12778(RUNNING, runningNow);

        // Afterimage trail every other tick.
        if (this.field_6012 % 2 == 0) {
            TemporalCloneEffects.trail(level, this);
        }

        class_3222 owner = getOwner(level);
        boolean ownerHere = owner != null && owner.method_5805() && owner.method_51469() == level;

        class_1309 target = getCommandTarget(level);
        // Guard mode: no command target → take whoever hurt the owner, else the nearest mob targeting them.
        if (target == null && ownerHere && this.field_6012 % 5 == 0) {
            class_1309 m = owner.method_6065();
            // The owner's attacker is kept only if alive and not the clone; otherwise the nearest
            // mob near the owner that targets the owner wins, and the squared-distance start of
            // 256 means a mob 16 or more blocks from the clone is never picked.
            if (m == null || !m.method_5805() || m == this) {
                m = null;
                double best = 256.0;
                for (class_1308 mob : level.method_8390(class_1308.class, owner.method_5829().method_1014(16),
                        mm -> mm.method_5805() && mm != this && mm.method_5968() == owner)) {
                    double d = mob.method_5858(this);
                    if (d < best) { best = d; m = mob; }
                }
            }
            guardTarget = m;
        }
        // The guard target is applied on every tick, not just every fifth, and is cleared here
        // only when dead or too far.
        if (target == null && guardTarget != null) {
            if (guardTarget.method_5805() && guardTarget.method_5739(this) < 40) target = guardTarget;
            else guardTarget = null;
        }

        if (target != null) {
            this.method_5988().method_6226(target, 40, 40);
            if (!staying) {
                // The post-decrement checks the old value, so a new path is requested when the
                // counter runs out or navigation goes idle, then it resets to 5.
                if (repath-- <= 0 || this.method_5942().method_6357()) {
                    this.method_5942().method_6335(target, 3.0);
                    repath = 5;
                }
            }
            // The cooldown is set only when the attack call returns true, so a failed swing lets
            // the clone retry next tick.
            if (this.method_5739(target) < 2.7f && attackCooldown <= 0 && this.method_6121(target)) {
                attackCooldown = 7;
            }
        } else if (staying) {
            this.method_5942().method_6340();
            if (ownerHere) this.method_5988().method_6226(owner, 30, 30);
        } else if (ownerHere) {
            this.method_5988().method_6226(owner, 30, 30);
            // Each clone gets a fixed angle from the low 16 bits of its UUID: 0x4000 gives
            // 16384/65535, about a quarter turn or π/2, placing the goal 2.8 blocks from the owner
            // in the +z direction.
            double slot = ((this.method_5667().getLeastSignificantBits() & 0xFFFF) / 65535.0) * Math.PI * 2.0;
            double gx = owner.method_23317() + Math.cos(slot) * 2.8;
            double gz = owner.method_23321() + Math.sin(slot) * 2.8;
            double dGoal = Math.sqrt((this.method_23317() - gx) * (this.method_23317() - gx) + (this.method_23321() - gz) * (this.method_23321() - gz));
            double dOwner = this.method_5739(owner);

            // Stuck watchdog: counts seconds of little progress while following.
            if (this.field_6012 % 20 == 0) {
                double moved = Math.sqrt((this.method_23317() - lastX) * (this.method_23317() - lastX) + (this.method_23321() - lastZ) * (this.method_23321() - lastZ));
                // Three checks in a row under 0.3 blocks while following trigger the jump below;
                // the count resets whenever the clone isn't following.
                stuck = (following && moved < 0.3) ? stuck + 1 : 0;
                lastX = this.method_23317(); lastZ = this.method_23321();
            }
            // Jumping back wins over walking when the owner is more than 18 blocks away or the
            // clone is stuck, but only once tpCooldown has run out.
            if ((dOwner > 18 || stuck >= 3) && tpCooldown <= 0) {
                jumpToOwner(level, owner, slot);
            } else {
                // Hysteresis: engage >1.8, release <0.9.
                if (dGoal > 1.8) following = true;
                else if (dGoal < 0.9) following = false;

                if (following) {
                    // Repath periodically, faster the farther the goal.
                    if (repath-- <= 0 || this.method_5942().method_6357()) {
                        // Multiplier grows with distance and is clamped: dGoal 6 gives 2.1, dGoal
                        // 1 gives 0.35 raised to 0.8, dGoal 20 gives 7 cut to 4.
                        double mult = Math.max(0.8, Math.min(4.0, dGoal * 0.35));
                        this.method_5942().method_6337(gx, owner.method_23318(), gz, mult);
                        repath = 6;
                    }
                } else {
                    this.method_5942().method_6340();
                }
            }
        } else {
            this.method_5942().method_6340();
        }

        // Wall handling runs last in every branch, so it can override the navigation chosen above
        // by stopping it and setting velocity directly.
        wallTick(level, owner, ownerHere, target);
    }

    private int wallN = -1, wallTicks, wallNeed;

    /** Server-side wall-run for the clone, toward its target or owner. */
    private void wallTick(class_3218 level, class_3222 owner, boolean ownerHere, class_1309 target) {
        if (wallN < 0 && this.method_5740()) this.method_5875(false); // drop leftover no-gravity when not wall-running

        // With no goal, or when staying without a target, any wall-run ends and the blocked
        // counter resets.
        class_243 goal = target != null ? target.method_19538()
                : ownerHere ? owner.method_19538() : null;
        boolean ownerRuns = ownerHere && owner.method_6059(ModEffects.WALL_RUN);
        if (goal == null || (staying && target == null)) { stopWall(); wallNeed = 0; return; }

        double dx = goal.field_1352 - this.method_23317(), dy = goal.field_1351 - this.method_23318(), dz = goal.field_1350 - this.method_23321();
        double horiz = Math.sqrt(dx * dx + dz * dz);

        if (wallN < 0) {
            // Start when the goal has been out of reach for a while (or the owner wall-runs) and a wall is touching.
            boolean blocked = (this.field_5976 || this.method_5942().method_6357())
                    && (horiz > 2.5 || dy > 2.5);
            // wallNeed counts consecutive blocked ticks with the goal over 2.5 blocks away
            // horizontally or above; starting needs 6 of them plus a goal over 1.5 above or a
            // current collision, unless the owner wall-runs within 48 blocks.
            wallNeed = blocked ? wallNeed + 1 : 0;
            boolean want = ownerRuns && this.method_5739(owner) < 48
                    || (wallNeed >= 6 && (dy > 1.5 || this.field_5976));
            if (!want || wallCool > 0) return;
            // findWall picks the touching wall that faces most toward the flat direction to the
            // goal; no touching wall means no start.
            int ni = WallRun.findWall(this, new class_243(dx, 0, dz));
            if (ni < 0) return;
            wallN = ni; wallTicks = 0; this.method_5942().method_6340();
        }

        wallTicks++;
        stuck = 0; // wall handling is no longer "stuck"
        double dist3 = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // && binds tighter than ||, so horizontal distance alone sustains the run only for its
        // first 40 ticks, while owner wall-running or a goal over 1 block above keeps it going up
        // to the 300-tick cap.
        boolean needed = ownerRuns || dy > 1.0 || horiz > 3.0 && wallTicks < 40;
        if (wallTicks > 300 || !needed || dist3 < 1.8) { finishWall(dy); return; }

        class_243 n = WallRun.NORMALS[wallN];
        // On the ceiling the fallback is the flat direction to the goal; on a wall it is straight
        // up, used when the wish points mostly into the surface.
        class_243 fb = wallN == 4
                ? new class_243(dx, 0, dz).method_1029()
                : new class_243(0, 1, 0);
        class_243 dir = WallRun.alongSurface(
                new class_243(dx, dy + 0.9, dz), n, fb);
        // Speed grows 0.06 per level up to level 10: the default level 3 gives 1.13, level 10 or
        // more gives 1.55.
        WallRun.Plan plan = WallRun.plan(this, wallN, dir, 0.95 + 0.06 * Math.min(10, speedLevel));
        if (plan.ni() < 0) { finishWall(dy); return; }
        // plan may switch to another surface at an inside corner, so wallN follows its answer.
        wallN = plan.ni();

        this.method_5875(true);
        this.method_5942().method_6340();
        this.method_5930(0); this.method_5938(0);
        this.method_18799(plan.vel());
        // Fall distance is zeroed each surface tick so the climb doesn't build up a fall.
        this.field_6017 = 0;
        this.setSurface(wallN);
    }

    /**
     * Acts only while on a surface, so calling it on the ground leaves gravity and the synced id
     * untouched.
     */
    private void stopWall() {
        if (wallN >= 0) {
            wallN = -1;
            this.method_5875(false);
            this.setSurface(-1);
        }
    }

    private void finishWall(double dy) {
        int ni = wallN;
        // The surface id is read before stopWall resets it; the kick applies only to walls 0-3 and
        // only when the goal was not more than half a block below.
        boolean climbed = ni >= 0 && ni < 4 && dy > -0.5;
        stopWall();
        wallCool = 25;
        wallNeed = 0;
        this.field_6017 = 0;
        if (climbed) {
            var n = WallRun.NORMALS[ni]; // kick up and over the top of the climbed wall
            this.method_18800(-n.field_1352 * 0.42, 0.42, -n.field_1350 * 0.42);
        }
    }

    /** Feet-level y near a target xz where the clone's body fits and it stands on solid ground or in fluid. */
    private double groundY(class_3218 level, double x, double startY, double z) {
        // Steps down by 0.25 for up to 161 samples, covering 40 blocks below startY; a sample
        // counts when the body box is clear and there is fluid at y+0.5 or a block in the thin box
        // just below y.
        for (int i = 0; i <= 160; i++) {
            double y = startY - i * 0.25;
            var body = new class_238(x - 0.3, y + 0.02, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
            if (!level.method_20812(null, body).iterator().hasNext()) {
                if (!level.method_8316(class_2338.method_49637(x, y + 0.5, z)).method_15769()) return y;
                var floor = new class_238(x - 0.3, y - 0.5, z - 0.3, x + 0.3, y - 0.001, z + 0.3);
                if (level.method_20812(null, floor).iterator().hasNext()) return y;
            }
        }
        return Double.NaN;
    }

    private void jumpToOwner(class_3218 level, class_3222 owner, double slot) {
        // Prefer the ring slot; fall back to the owner's own position when that column has no ground.
        double x = owner.method_23317() + Math.cos(slot) * 2.5;
        double z = owner.method_23321() + Math.sin(slot) * 2.5;
        double y = groundY(level, x, owner.method_23318() + 0.5, z);
        if (Double.isNaN(y)) {
            x = owner.method_23317(); z = owner.method_23321();
            y = groundY(level, x, owner.method_23318() + 0.5, z);
            if (Double.isNaN(y)) y = owner.method_23318(); // last resort
        }
        // Wall state is cleared before moving so gravity is back on; velocity, fall distance, path
        // and stuck count are reset so the clone arrives still and doesn't re-trigger a jump.
        stopWall();
        this.method_5808(x, y, z, owner.method_36454(), 0);
        this.method_18799(class_243.field_1353);
        this.field_6017 = 0;
        this.method_5942().method_6340();
        stuck = 0; following = false;
        tpCooldown = 30;
        TemporalCloneEffects.teleport(level, this.method_23317(), this.method_23318(), this.method_23321());
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        // Only speed level, stay flag, owner and command target are written here; following,
        // cooldowns, guard target, wall state and the inventory snapshot are not.
        tag.method_10569("SpeedLevel", speedLevel);
        tag.method_10556("Staying", staying);
        getOwnerId().ifPresent(id -> tag.method_25927("Owner", id));
        if (commandTargetUuid != null) tag.method_25927("CommandTarget", commandTargetUuid);
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // A missing entry reads as 0 and is lifted to 1, matching the floor in setupFromSnapshot.
        speedLevel = Math.max(1, tag.method_10550("SpeedLevel"));
        var mv = this.method_5996(class_5134.field_23719);
        if (mv != null) mv.method_6192(0.28);
        staying = tag.method_10577("Staying");
        // The owner is restored only when the tag has one, so an unowned clone stays unowned.
        if (tag.method_25928("Owner")) this.field_6011.method_12778(OWNER_DATA, Optional.of(tag.method_25926("Owner")));
        if (tag.method_25928("CommandTarget")) commandTargetUuid = tag.method_25926("CommandTarget");
        this.method_5971();
    }

}
