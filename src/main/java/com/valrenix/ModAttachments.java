package com.valrenix;

import com.mojang.serialization.Codec;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;

/**
 * All four values are saved with the player and copied across on death. SKILLS is a 32-bit int,
 * wide enough for the twelve Mastery nodes.
 */
public final class ModAttachments {
    private ModAttachments() {}

    /** Marks a player as a speedster. */
    public static final AttachmentType<Boolean> SPEEDSTER = AttachmentRegistry.<Boolean>builder()
            .persistent(Codec.BOOL)
            .copyOnDeath()
            .initializer(() -> false)
            .buildAndRegister(Tachyon.id("speedster"));

    /** Speed level, 3 by default. */
    public static final AttachmentType<Integer> LEVEL = AttachmentRegistry.<Integer>builder()
            .persistent(Codec.INT)
            .copyOnDeath()
            .initializer(() -> 3)
            .buildAndRegister(Tachyon.id("speed_level"));

    /** Mastery XP. Skill points are derived from the level this represents. */
    public static final AttachmentType<Integer> XP = AttachmentRegistry.<Integer>builder()
            .persistent(Codec.INT)
            .copyOnDeath()
            .initializer(() -> 0)
            .buildAndRegister(Tachyon.id("mastery_xp"));

    /** Bitmask of learned Mastery nodes (see Mastery.java). */
    public static final AttachmentType<Integer> SKILLS = AttachmentRegistry.<Integer>builder()
            .persistent(Codec.INT)
            .copyOnDeath()
            .initializer(() -> 0)
            .buildAndRegister(Tachyon.id("mastery_skills"));

    /**
     * The body is empty. Calling it loads the class, which builds and registers every attachment
     * type.
     */
    public static void init() {}
}
