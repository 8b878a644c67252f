/*
 * Registers 24 sound events, one per field, each under the same id it uses as its own sound
 * location. Static initialization runs them top to bottom when init first loads the class.
 */
package com.valrenix;

import net.minecraft.class_2378;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public final class ModSounds {
    /**
     * Each field holds the value the registry returns, so other code can play these events
     * directly.
     */
    public static final class_3414 ZAP = reg("zap");
    public static final class_3414 PHASE = reg("phase");
    public static final class_3414 PHASE_BUZZ = reg("phase_buzz");
    public static final class_3414 PHASE_END = reg("phase_end");
    public static final class_3414 TIME_SLOW = reg("time_slow");
    public static final class_3414 TIME_STOP = reg("time_stop");
    public static final class_3414 TIME_STOP_MUSIC = reg("time_stop_music");
    public static final class_3414 TIME_RESUME = reg("time_resume");
    public static final class_3414 SPEED_WHOOSH = reg("speed_whoosh");
    public static final class_3414 SPEED_PULSE = reg("speed_pulse");
    public static final class_3414 SPEED_UP = reg("speed_up");
    public static final class_3414 SPEED_DOWN = reg("speed_down");
    public static final class_3414 SONIC_CLAP = reg("sonic_clap");
    public static final class_3414 CHARGE_UP = reg("charge_up");
    public static final class_3414 SPRINT_LAUNCH = reg("sprint_launch");
    public static final class_3414 SONIC_BOOM = reg("sonic_boom");
    public static final class_3414 PORTAL_OPEN = reg("portal_open");
    public static final class_3414 PORTAL_ENTER = reg("portal_enter");
    public static final class_3414 WATER_RUN = reg("water_run");
    public static final class_3414 ELECTRIC_STEP = reg("electric_step");
    public static final class_3414 RUN = reg("run");
    public static final class_3414 LIGHTNING_THROW = reg("lightning_throw");
    public static final class_3414 VIBRATING_LOOP = reg("vibrating_loop");
    public static final class_3414 TACHYON_LOOP = reg("tachyon_loop");

    /**
     * The event is built from the id alone with no fixed range, so reg("zap") registers an event
     * with id tachyon:zap under the key tachyon:zap.
     */
    private static class_3414 reg(String name) {
        return class_2378.method_10230(class_7923.field_41172, Tachyon.id(name),
                class_3414.method_47908(Tachyon.id(name)));
    }

    /**
     * The empty body is enough, because calling it loads the class and with it every reg call
     * above.
     */
    public static void init() {
    }
}
