package com.valrenix;

import java.util.function.Predicate;

import net.minecraft.class_1297;

/**
 * Runtime predicates that client code can replace with real checks; they
 * default to false so common code can call them safely.
 */
public final class StepHooks {
    /**
     * These are volatile so a predicate swapped in on one thread is seen by callers on other
     * threads.
     */
    public static volatile Predicate<class_1297> clientSpeedster = e -> false;
    public static volatile Predicate<class_1297> clientFrozen = e -> false;

    private StepHooks() {}
}
