// Stand-in for Minecraft's TrackedDataHandlerRegistry (class_2943).
package net.minecraft;

import java.util.Optional;
import java.util.UUID;

/** The value handlers of tracked data (all immutable values, copied as is). */
public final class class_2943 {
    private class_2943() {}

    public static final class_2941<Integer> field_13327 = new class_2941<>(v -> v);
    public static final class_2941<Boolean> field_13323 = new class_2941<>(v -> v);
    public static final class_2941<Optional<UUID>> field_13313 = new class_2941<>(v -> v);
}
