package com.valrenix.client;

import com.valrenix.ModSounds;
import com.valrenix.net.SyncPayload;

import net.minecraft.class_1109;
import net.minecraft.class_310;

/** Client-side mirror of the local player's speed state, fed by {@link com.valrenix.net.SyncPayload}. */
public final class ClientState {

	/** Whether the player has any speed level. */
	public static boolean speedster;
	/** Current level. */
	public static int level;
	/** Remaining Time Phase ticks. */
	public static int phase;
	public static int phaseCd;
	/** Remaining Time Slow ticks. */
	public static int slow;
	public static int slowCd;
	/** Remaining Time Stop ticks. */
	public static int stop;
	public static int stopCd;
	/** Remaining Temporal Relic ticks. */
	public static int relic;
	public static int relicCd;
	public static int boltCd;
	/** Progress values mirrored from the server. */
	public static int xp;
	public static int skills;
	/** Local player speed in blocks per second (for the HUD readout). */
	public static double bps;

	private ClientState() { }

	/** Copies a sync packet into the mirrored state. */
	public static void apply(SyncPayload p) {
		speedster = p.level() > 0;
		// The wire value is the stored level plus one, and 0 means no speed. A wire value of 3
		// gives speedster true with level 2, and a wire value of 1 gives level 0.
		level = Math.max(0, p.level() - 1);
		phase = p.phase();
		phaseCd = p.phaseCd();
		slow = p.slow();
		slowCd = p.slowCd();
		// Read the old value before overwriting it. The stop sounds fire only on a transition, not
		// on every packet.
		boolean wasStopped = stop > 0;
		stop = p.stop();
		if (!wasStopped && stop > 0) stopEdge(true);
		else if (wasStopped && stop <= 0) stopEdge(false);
		stopCd = p.stopCd();
		relic = p.relic();
		relicCd = p.relicCd();
		boltCd = p.boltCd();
		xp = p.xp();
		skills = p.skills();
	}

	/** Silences all sounds as time stops, then plays the stop or resume cue. */
	private static void stopEdge(boolean start) {
		class_310 mc = class_310.method_1551();
		// Skips the cue while method_1483 returns null.
		if (mc.method_1483() == null) return;
		// Stopping every playing sound happens only on the start edge. The resume cue plays over
		// whatever is playing.
		if (start) mc.method_1483().method_4881();
		mc.method_1483().method_4873(class_1109
				.method_4758(start ? ModSounds.TIME_STOP : ModSounds.TIME_RESUME,
						start ? 0.95F : 0.9F));
	}

	/**
	 * Clears every field directly, without going through stopEdge, so no resume cue plays.
	 */
	public static void reset() {
		speedster = false;
		skills = 0;
		xp = 0;
		boltCd = 0;
		relicCd = 0;
		relic = 0;
		stopCd = 0;
		stop = 0;
		slowCd = 0;
		slow = 0;
		phaseCd = 0;
		phase = 0;
		level = 0;
		bps = 0;
	}
}
