/*
 * Wraps one int action id as a custom network payload; its codec writes the id through write and
 * reads it back through the buffer constructor.
 */
package com.valrenix.net;

import com.valrenix.Tachyon;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** Carries a single action id. */
public record ActionPayload(int action) implements class_8710 {
	public static final class_8710.class_9154<ActionPayload> ID = new class_8710.class_9154<>(Tachyon.id("action"));
	public static final class_9139<class_9129, ActionPayload> CODEC = class_9139.method_56438(
			(p, buf) -> p.write(buf), ActionPayload::new);

	/**
	 * Reads exactly one value, matching the single value write puts out, so the two must change
	 * together.
	 */
	public ActionPayload(class_9129 buf) {
		this(buf.method_10816());
	}

	public void write(class_9129 buf) {
		buf.method_10804(action);
	}

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
