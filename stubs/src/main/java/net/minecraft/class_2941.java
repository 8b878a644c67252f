// Stand-in for Minecraft's TrackedDataHandler (class_2941).
package net.minecraft;

import java.util.function.UnaryOperator;

/** The kind of value a tracked slot holds, and how to copy one. */
public final class class_2941<T> {
    private final UnaryOperator<T> copier;

    class_2941(UnaryOperator<T> copier) { this.copier = copier; }

    /** A copy of the value for another tracker. */
    public T copy(T value) { return copier.apply(value); }
}
