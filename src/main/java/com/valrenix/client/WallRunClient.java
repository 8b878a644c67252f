package com.valrenix.client;

import com.valrenix.Mastery;
import com.valrenix.ModEffects;
import com.valrenix.WallRun;
import com.valrenix.net.ActionPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1313;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_3532;
import net.minecraft.class_746;

/** Client-side wall running: input handling, movement along the wall and camera roll. */
public final class WallRunClient {
    /**
     * ni indexes WallRun.NORMALS, and −1 means no wall. TachyonClient reads active for its speed
     * reading.
     */
    public static boolean active;
    public static int ni = -1;
    public static class_243 dir = class_243.field_1353;
    public static double speed;

    private static boolean spaceReleased;
    private static int idle, heartbeat;
    private static float rollCur, rollLast;
    private static long lastFrame = System.nanoTime();

    /**
     * Exceptions from sending are swallowed, so a failed send never interrupts ticking.
     */
    private static void send(int a) {
        try { ClientPlayNetworking.send(new ActionPayload(a)); }
        catch (Exception ignored) {} // send failures are ignored
    }

    /**
     * This does nothing unless active. The normal is read before ni is reset. Math.max keeps the
     * index valid. Jumping off pushes 0.7 along the normal plus 0.5 up.
     */
    public static void detach(class_746 p, boolean jumpOff) {
        if (!active) return;
        class_243 n = WallRun.NORMALS[Math.max(0, ni)];
        active = false; ni = -1; dir = class_243.field_1353;
        send(10);
        if (p != null && jumpOff) {
            p.method_18799(n.method_1021(0.7).method_1031(0, 0.5, 0));
        }
    }

    public static void tick(class_310 mc) {
        class_746 p = mc.field_1724;
        // Losing the player clears state without sending 10.
        if (p == null) { active = false; ni = -1; return; }
        class_315 o = mc.field_1690;
        boolean can = ClientState.speedster && ClientState.level >= 5
                && Mastery.has(ClientState.skills, Mastery.WALL)
                && !p.method_6059(ModEffects.PHASING) && !p.method_7325()
                && !p.method_6128() && mc.field_1755 == null;
        boolean fwd = o.field_1894.method_1434(), back = o.field_1881.method_1434();
        boolean left = o.field_1913.method_1434(), right = o.field_1849.method_1434();
        boolean jump = o.field_1903.method_1434(), sneak = o.field_1832.method_1434();

        if (!active) {
            // Starting needs forward and jump held, no sneak, and pitch below −15. The look
            // direction is flattened before searching for a wall.
            if (can && fwd && jump && !sneak && p.method_36455() < -15F) {
                class_243 look = p.method_5828(1F);
                int w = WallRun.findWall(p, new class_243(look.field_1352, 0, look.field_1350));
                if (w < 0) return;
                // spaceReleased starts false, so the jump held to attach cannot detach at once.
                // Space must be released and then pressed again.
                active = true; ni = w; spaceReleased = false; idle = 0; heartbeat = 0;
                send(11 + ni);
            }
            return;
        }

        // detach conditions
        if (!can || sneak) { detach(p, false); return; }
        if (!jump) spaceReleased = true;
        else if (spaceReleased) { detach(p, true); return; } // space again: jump off the wall
        float mx = (fwd ? 1 : 0) - (back ? 1 : 0);
        float mz = (right ? 1 : 0) - (left ? 1 : 0);
        if (mx == 0 && mz == 0) {
            // Three ticks in a row without movement input detach the player.
            if (++idle > 2) { detach(p, false); return; }
        } else idle = 0;

        class_243 n = WallRun.NORMALS[ni];
        double yaw = Math.toRadians(p.method_36454());
        class_243 fb = ni == 4 ? new class_243(-Math.sin(yaw), 0, Math.cos(yaw)) : new class_243(0, 1, 0);
        class_243 w = WallRun.alongSurface(p.method_5828(1F), n, fb);
        class_243 r = w.method_1036(n);
        class_243 wish = w.method_1021(mx).method_1019(r.method_1021(mz));
        // A near-zero wish gives a zero direction rather than normalizing a zero vector.
        dir = wish.method_1027() < 1.0e-6 ? class_243.field_1353 : wish.method_1029();
        // Speed is 0.55 + 0.1 per level, capped at 1.6 from level 11, so level 5 gives 1.05. It is
        // quartered while slow is set and no stop is running.
        speed = Math.min(1.6, 0.55 + ClientState.level * 0.10)
                / ((ClientState.slow != 0 && ClientState.stop <= 0) ? 4.0 : 1.0);

        if (++heartbeat >= 8) { heartbeat = 0; send(11 + ni); } // periodic resend of the current wall
    }

    /**
     * Moves the player along the planned wall-run path. Returns false when not wall-running or when
     * the plan finds no wall, in which case the wall run ends.
     */
    public static boolean travel(class_746 p) {
        if (!active || ni < 0) return false;
        WallRun.Plan plan = WallRun.plan(p, ni, dir, speed);
        if (plan.ni() < 0) { detach(p, false); return false; }
        // The plan may move the player onto another wall. The server is told the new index at
        // once.
        if (plan.ni() != ni) { ni = plan.ni(); send(11 + ni); }
        p.method_18799(plan.vel());
        p.method_5784(class_1313.field_6308, plan.vel());
        // The velocity is set, the player is moved by it, and then 90% of it is kept.
        p.method_18799(plan.vel().method_1021(0.9)); // keep a damped share of the planned velocity
        p.field_6017 = 0;
        return true;
    }

    /** Camera roll in radians, eased toward the wall's angle in view while wall-running and back to zero otherwise. */
    public static float roll(float yawDeg, float pitchDeg) {
        long now = System.nanoTime();
        // dt is capped at 0.1 s so a long pause cannot snap the roll.
        float dt = Math.min(0.1f, (now - lastFrame) / 1.0e9f);
        lastFrame = now;
        float target = 0;
        if (active && ni >= 0) {
            class_243 n = WallRun.NORMALS[ni];
            double y = Math.toRadians(yawDeg), pt = Math.toRadians(pitchDeg);
            class_243 rc = new class_243(-Math.cos(y), 0, -Math.sin(y));
            class_243 f = new class_243(-Math.sin(y) * Math.cos(pt), -Math.sin(pt), Math.cos(y) * Math.cos(pt));
            class_243 uc = rc.method_1036(f);
            double a = n.method_1026(rc), b = n.method_1026(uc);
            // When the wall barely shows in the view plane (hypot of 0.35 or less), this run's last
            // roll (0 at its start) is kept instead of letting atan2 jitter.
            if (Math.hypot(a, b) > 0.35) rollLast = (float) -Math.atan2(a, b);
            target = rollLast;
        } else rollLast = 0;
        float delta = class_3532.method_15393((float) Math.toDegrees(target - rollCur)) * (float) (Math.PI / 180.0);
        // Easing closes 1 − e^(−9·dt) of the gap. At 60 fps that is about 14% per frame.
        rollCur += delta * (1 - (float) Math.exp(-dt * 9f));
        return rollCur;
    }
}
