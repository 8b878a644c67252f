/*
 * Registers six status effects that differ only by id: one for phasing and five that mark a
 * speedster pose. All six are separate instances of one nested class that adds nothing beyond a
 * category and a color, so whatever they do must come from code that checks for them.
 */
package com.valrenix;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_4081;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public final class ModEffects {
    /** Phasing status effect. */
    public static final class_6880<class_1291> PHASING =
            class_2378.method_47985(class_7923.field_41174, Tachyon.id("phasing"), new PhasingEffect());

    /** Effects marking the run, start, dash, wall-run and shake poses. */
    public static final class_6880<class_1291> RUN_POSE = class_2378.method_47985(
            class_7923.field_41174, Tachyon.id("run_pose"), new PhasingEffect());
    public static final class_6880<class_1291> START_POSE = class_2378.method_47985(
            class_7923.field_41174, Tachyon.id("start_pose"), new PhasingEffect());
    public static final class_6880<class_1291> DASH_POSE = class_2378.method_47985(
            class_7923.field_41174, Tachyon.id("dash_pose"), new PhasingEffect());
    public static final class_6880<class_1291> WALL_RUN = class_2378.method_47985(
            class_7923.field_41174, Tachyon.id("wall_run"), new PhasingEffect());
    public static final class_6880<class_1291> SHAKE = class_2378.method_47985(
            class_7923.field_41174, Tachyon.id("shake"), new PhasingEffect());

    /**
     * Calling this loads the class, which runs the registrations above.
     */
    public static void init() {}

    /**
     * Every effect in this file, not only PHASING, is an instance of this class, so all of them
     * share the same category and the 0xFFD21F color.
     */
    static class PhasingEffect extends class_1291 {
        PhasingEffect() { super(class_4081.field_18271, 0xFFD21F); }
    }
}
