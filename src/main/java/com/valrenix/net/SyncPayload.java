/*
 * Packs a twelve-int state snapshot into one custom payload; the codec sends it through write and
 * rebuilds it through the buffer constructor.
 */
package com.valrenix.net;

import com.valrenix.Tachyon;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** State snapshot: level, ability values and cooldowns, xp and skills. */
public record SyncPayload(int level, int phase, int phaseCd, int slow, int slowCd,
                          int stop, int stopCd, int relic, int relicCd, int boltCd,
                          int xp, int skills) implements class_8710 {
	public static final class_8710.class_9154<SyncPayload> ID = new class_8710.class_9154<>(Tachyon.id("sync"));
	public static final class_9139<class_9129, SyncPayload> CODEC = class_9139.method_56438(
			(p, buf) -> p.write(buf), SyncPayload::new);

	/**
	 * Java evaluates arguments left to right, so the twelve reads fill the components in declared
	 * order, level first and skills last.
	 */
	public SyncPayload(class_9129 b) {
		this(b.method_10816(), b.method_10816(), b.method_10816(), b.method_10816(), b.method_10816(),
				b.method_10816(), b.method_10816(), b.method_10816(), b.method_10816(), b.method_10816(),
				b.method_10816(), b.method_10816());
	}

	/**
	 * Order must match the record components; swapping two writes silently swaps those values on
	 * the receiving side.
	 */
	public void write(class_9129 b) {
		b.method_10804(level);
		b.method_10804(phase);
		b.method_10804(phaseCd);
		b.method_10804(slow);
		b.method_10804(slowCd);
		b.method_10804(stop);
		b.method_10804(stopCd);
		b.method_10804(relic);
		b.method_10804(relicCd);
		b.method_10804(boltCd);
		b.method_10804(xp);
		b.method_10804(skills);
	}

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
