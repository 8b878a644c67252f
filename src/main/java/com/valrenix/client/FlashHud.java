/*
 * Draws the client HUD each frame from ClientState values mirrored from the server. StopAmbience
 * is drawn first for every player. The rest appears only for speedsters: screen tints for slow and
 * phase, speed streaks, a time-ability banner, and a left-side panel with speed, a level bar and
 * five ability rows. Wearing the accelerator switches the accents to blue and raises the speed
 * scale and level cell count. slot, small, secs and lerp are helpers shared by those sections.
 */
package com.valrenix.client;

import com.valrenix.FlashLogic;
import com.valrenix.Tachyon;

import java.util.Random;

import net.minecraft.class_124;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/** Ability readout + screen-space Time Stop overlay. */
public final class FlashHud {

	private static final int GOLD = 0xFFFFC21A;
	private static final int RED = 0xFFE5251B;
	private static final int CYAN = 0xFF55FFFF;
	private static final Random RND = new Random();

	private static final class_2960 ICON_PHASE = Tachyon.id("textures/gui/ability_phase.png");
	private static final class_2960 ICON_SLOW = Tachyon.id("textures/gui/ability_slow.png");
	private static final class_2960 ICON_STOP = Tachyon.id("textures/gui/ability_stop.png");
	private static final class_2960 ICON_BOLT = Tachyon.id("textures/gui/ability_bolt.png");
	private static final class_2960 ICON_RELIC = Tachyon.id("textures/gui/ability_relic.png");

	private FlashHud() { }

	public static void render(class_332 ctx, class_9779 tickCounter) {
		class_310 mc = class_310.method_1551();
		// Nothing is drawn when there is no player or when options field_1842 is set.
		if (mc.field_1724 == null || mc.field_1690.field_1842) return;

		// Time Stop ambience is drawn even without any speed level
		StopAmbience.draw(ctx);

		if (!ClientState.speedster) return;

		class_327 tr = mc.field_1772;
		int sw = ctx.method_51421(), sh = ctx.method_51443();
		// Wall-clock pulse in 0..1 with a period of about 817 ms (2π × 130), shared by every
		// blinking element this frame.
		double pulse = 0.5 + 0.5 * Math.sin(System.currentTimeMillis() / 130.0);
		double bps = ClientState.bps;

		// A negative slow value, which secs shows as infinite, is nonzero and also turns on the
		// amber tint; a running stop suppresses it.
		if (ClientState.stop <= 0 && ClientState.slow != 0) {
			ctx.method_25294(0, 0, sw, sh, 0x1EFFB020);
		}
		// Time Phase: purple tint over the whole screen (intangibility)
		if (ClientState.phase > 0) ctx.method_25294(0, 0, sw, sh, ((int)(16 + 20 * pulse) << 24) | 0xB070FF);

		if (bps > 9) {
			// Streak count grows 1.45 per block/s above 9, e.g. 20 bps gives 15 streaks; the cap
			// of 48 is reached near 42 bps.
			int n = (int) Math.min(48, (bps - 9) * 1.45);
			for (int i = 0; i < n; i++) {
				boolean left = RND.nextBoolean();
				int len = 30 + RND.nextInt(125);
				int y = RND.nextInt(Math.max(1, sh));
				int span = Math.max(1, sw / 5);
				// Each streak starts within the left fifth of the screen or ends within the right
				// fifth, keeping the centre clear.
				int x = left ? RND.nextInt(span) : Math.max(0, sw - len - RND.nextInt(span));
				int alpha = 24 + RND.nextInt(56);
				boolean blue = mc.field_1724 != null && FlashLogic.wearsAccelerator(mc.field_1724);
				// One streak in five is white; the rest are blue when wearing the accelerator,
				// yellow otherwise.
				int tint = RND.nextInt(5) == 0 ? 0xFFFFFF : (blue ? 0x5CA8FF : 0xFFE070);
				ctx.method_25294(x, y, x + len, y + 1, (alpha << 24) | tint);
			}
		}

		// banner while a time ability is running
		if (ClientState.stop > 0 || ClientState.slow != 0) {
			// If both abilities run, the banner shows stop.
			boolean stop = ClientState.stop > 0;
			int active = stop ? ClientState.stop : ClientState.slow;
			String text = (stop ? "TIME STOP  " : "TIME SLOW  ") + secs(active);
			ctx.method_51448().method_22903();
			ctx.method_51448().method_22905(2f, 2f, 1f);
			// At scale 2, x = sw/4 lands at the screen centre.
			ctx.method_25300(tr, text, sw / 4, 12, stop ? CYAN : GOLD);
			ctx.method_51448().method_22909();

			// music toggle hint with its key
			if (stop) {
				String label = "[" + TachyonClient.MUSIC.method_16007().getString()
						+ "]  MUSIC: " + (TachyonClient.musicOn ? "ON" : "OFF");
				int bw = tr.method_1727(label) + 12, bx = sw / 2 - bw / 2, by = 36;
				ctx.method_25294(bx, by, bx + bw, by + 14, 0x99281400);
				ctx.method_25294(bx, by, bx + bw, by + 1, 0xFFE0A040);
				ctx.method_25294(bx, by + 13, bx + bw, by + 14, 0xFFE0A040);
				ctx.method_25303(tr, label, bx + 6, by + 3, TachyonClient.musicOn ? 0xFFE9B050 : 0xFF907860);
			}
		}

		boolean ext = FlashLogic.wearsAccelerator(mc.field_1724);
		int accent = ext ? 0xFF3F8CFF : GOLD;
		int accent2 = ext ? 0xFF0A1C7A : RED;
		int rowH = 26, w = 124;
		int speedH = 62, slots = 5;
		// Panel height is 62 + 5 × 26 + 4 = 196, centred vertically but never above y = 6.
		int h = speedH + slots * rowH + 4, x0 = 6, y0 = Math.max(6, (sh - h) / 2);
		// dark gradient panel with an accent stripe on the left edge
		ctx.method_25296(x0, y0, x0 + w, y0 + h, 0xD0141420, 0xD00A0A12);
		ctx.method_25296(x0, y0, x0 + 2, y0 + h, accent, accent2);
		ctx.method_25294(x0 + 2, y0, x0 + w, y0 + 1, ext ? 0x553F8CFF : 0x55FFC21A);
		ctx.method_25294(x0 + 2, y0 + h - 1, x0 + w, y0 + h, 0x66000000);
		ctx.method_49601(x0, y0, w, h, 0x33FFFFFF);

		small(ctx, tr, String.valueOf(class_124.field_1067) + (ext ? "SPEED · BOOST" : "SPEED"), x0 + 7, y0 + 5, accent, 0.75f);
		String lv = ClientState.level == 0 ? "OFF" : "LV " + ClientState.level;
		// The text is drawn at 0.75 scale, so its measured width is scaled the same way to
		// right-align it 6 px from the edge.
		small(ctx, tr, lv, x0 + w - 6 - (int) (tr.method_1727(lv) * 0.75f), y0 + 5, 0xFFFFFFFF, 0.75f);

		// hero readout: big speed + unit
		String speed = String.format("%.0f", bps);
		ctx.method_51448().method_22903();
		ctx.method_51448().method_46416(x0 + 7, y0 + 15, 0f);
		ctx.method_51448().method_22905(1.6f, 1.6f, 1f);
		ctx.method_25303(tr, speed, 0, 0, 0xFFFFFFFF);
		ctx.method_51448().method_22909();
		// The unit follows the speed number's width at its 1.6 scale.
		small(ctx, tr, "blocks/s", x0 + 11 + (int) (tr.method_1727(speed) * 1.6f), y0 + 23, 0xFF8C8C98, 0.65f);

		// speed bar (full scale is higher once accelerator-equipped)
		double top = ext ? 320.0 : 200.0;
		int bx = x0 + 7, bw = w - 14, by = y0 + 31;
		double frac = Math.min(1.0, bps / top);
		ctx.method_25294(bx, by, bx + bw, by + 4, 0xFF20202B);
		int fw = (int) (bw * frac);
		for (int i = 0; i < fw; i++) {
			double t = (double) i / bw;
			int col;
			// 200 / 320 = 0.625, so when equipped the gold-to-red ramp fills the old full scale
			// and the blue ramp covers the extra 120 bps.
			if (t >= 0.625 && ext) col = lerp(0xFF5CC8FF, 0xFF0A1C7A, (t - 0.625) / 0.375);
			else col = lerp(GOLD, RED, t / (ext ? 0.625 : 1.0));
			ctx.method_25294(bx + i, by, bx + i + 1, by + 4, col);
		}
		ctx.method_25294(bx, by, bx + fw, by + 1, 0x55FFFFFF);

		// ten level segments beneath the bar (five more once accelerator-equipped)
		int total = FlashLogic.MAX_LEVEL + (ext ? FlashLogic.EXTRA_LEVELS : 0);
		// Cell width shrinks to fit every cell with 1 px gaps inside the bar, capped at 8 px.
		int gap = 1, pw = Math.min(8, (bw - gap * (total - 1)) / total), py = y0 + 40;
		for (int cell = 0; cell < total; cell++) {
			int sx = bx + cell * (pw + gap);
			boolean on = cell < ClientState.level;
			int cellColor = on
					? (cell >= FlashLogic.MAX_LEVEL ? lerp(0xFF5CC8FF, 0xFF0A1C7A, (cell - FlashLogic.MAX_LEVEL) / 4.0) : lerp(GOLD, RED, cell / 9.0))
					: 0xFF292933;
			ctx.method_25294(sx, py, sx + pw, py + 4, cellColor);
			if (on) ctx.method_25294(sx, py, sx + pw, py + 1, 0x66FFFFFF);
			// Only the highest lit cell gets the pulsing halo.
			if (on && cell == ClientState.level - 1) {
				ctx.method_25294(sx - 1, py - 1, sx + pw + 1, py + 5,
						((int)(34 + 48 * pulse) << 24) | (cell >= FlashLogic.MAX_LEVEL ? 0x3070FF : 0xFFE070));
			}
		}

		// divider
		ctx.method_25294(x0 + 5, y0 + 51, x0 + w - 5, y0 + 52, 0x22FFFFFF);

		// ability slots, 26px apart below the speed section
		int sy = y0 + speedH - 6;
		slot(ctx, tr, x0 + 6, sy, "PHASE", ICON_PHASE, TachyonClient.PHASE,
				ClientState.phase, ClientState.phaseCd, FlashLogic.PHASE_CD, pulse, false, w);
		slot(ctx, tr, x0 + 6, sy + rowH, "SLOW", ICON_SLOW, TachyonClient.TIME_SLOW,
				ClientState.slow, ClientState.slowCd, FlashLogic.SLOW_CD, pulse, false, w);
		slot(ctx, tr, x0 + 6, sy + rowH * 2, "STOP", ICON_STOP, TachyonClient.TIME_STOP,
				ClientState.stop, ClientState.stopCd, FlashLogic.STOP_CD, pulse, true, w);
		slot(ctx, tr, x0 + 6, sy + rowH * 3, "REMNANT", ICON_RELIC, TachyonClient.TEMPORAL_RELIC,
				ClientState.relic, ClientState.relicCd, FlashLogic.RELIC_CD, pulse, false, w);
		// Bolt has no running state, so active is 0 and the row shows only cooldown or READY.
		slot(ctx, tr, x0 + 6, sy + rowH * 4, "BOLT", ICON_BOLT, TachyonClient.BOLT,
				0, ClientState.boltCd, FlashLogic.BOLT_CD, pulse, false, w);
	}

	/** One ability row: icon tile, key badge, name, and a status line (READY or a countdown). */
	private static void slot(class_332 ctx, class_327 tr, int x, int y, String name, class_2960 icon, class_304 key,
	                         int active, int cd, int maxCd, double pulse, boolean stop, int panelW) {
		final int fs = 22; // icon tile size
		// Nonzero active counts as running, so a negative value means running with no end; a
		// cooldown shows only when not running.
		boolean running = active != 0;
		boolean cooling = !running && cd > 0;

		// icon tile
		ctx.method_25294(x, y, x + fs, y + fs, 0xFF0C0C14);
		ctx.method_25294(x + 1, y + 1, x + fs - 1, y + 2, 0x18FFFFFF);
		ctx.method_25290(icon, x + 3, y + 3, 0, 0, 16, 16, 16, 16);
		if (cooling) { // cool-down sweep overlay from the bottom
			// Shade height is the remaining cooldown fraction of the 22 px tile, rounded up, e.g.
			// cd at half of maxCd shades 11 px.
			int shade = (int) Math.ceil(fs * Math.min(1.0, cd / (double) maxCd));
			ctx.method_25294(x, y + fs - shade, x + fs, y + fs, 0xB0000000);
		}
		int border, col; String status;
		if (running) { // pulsing accent border while active
			border = ((int)(160 + 95 * pulse) << 24) | (stop ? 0x55FFFF : 0xFFC21A);
			status = secs(active); col = stop ? 0xFF55FFFF : 0xFF8FE9FF;
		} else if (cooling) {
			border = 0xFF553333; status = secs(cd); col = 0xFFFF6B5E;
		} else {
			border = ((int)(144 + 64 * pulse) << 24) | 0x6BFF8A;
			status = "READY"; col = 0xFF6BFF8A;
		}
		ctx.method_49601(x, y, fs, fs, border);

		// key badge on the tile corner
		String k = key.method_16007().getString();
		// The key name is cut to 3 characters so the badge fits the tile corner.
		if (k.length() > 3) k = k.substring(0, 3);
		int kw = (int) (tr.method_1727(k) * 0.6f) + 3;
		ctx.method_25294(x + fs - kw, y + fs - 7, x + fs, y + fs, 0xE0000000);
		small(ctx, tr, k, x + fs - kw + 2, y + fs - 6, 0xFFFFD866, 0.6f);

		// name, status and thin progress bar
		small(ctx, tr, name, x + fs + 6, y + 2, 0xFFE8E8F2, 0.75f);
		small(ctx, tr, status, x + fs + 6, y + 11, col, 0.85f);
		int bx = x + fs + 6, bw = panelW - fs - 22, by = y + fs - 2;
		ctx.method_25294(bx, by, bx + bw, by + 2, 0xFF1B1B26);
		double fill = 1.0;
		// The running fill uses the cooldown constant as its full scale and is clamped to 1;
		// cooling fills up as cd falls toward 0.
		if (running) fill = active < 0 ? 1.0 : Math.min(1.0, active / (double) Math.max(1, maxCd));
		else if (cooling) fill = 1.0 - Math.min(1.0, cd / (double) maxCd);
		ctx.method_25294(bx, by, bx + (int) (bw * fill), by + 2, running ? col : (cooling ? 0xFFB04030 : 0xFF3FBF63));
	}

	/**
	 * Draws text with its top-left at (x, y) and scales it about that point; the push/pop keeps
	 * the scale from leaking into later drawing.
	 */
	private static void small(class_332 ctx, class_327 tr, String text, int x, int y, int color, float scale) {
		ctx.method_51448().method_22903();
		ctx.method_51448().method_46416(x, y, 0f);
		ctx.method_51448().method_22905(scale, scale, 1f);
		ctx.method_25303(tr, text, 0, 0, color);
		ctx.method_51448().method_22909();
	}

	private static String keyName(class_304 key) {
		return String.valueOf(class_124.field_1065) + "[" + key.method_16007().getString() + "]"
				+ String.valueOf(class_124.field_1070);
	}

	/**
	 * Ticks run at 20 per second: 1500 gives "1:15", 250 gives "12s", 30 gives "1.5s", and any
	 * negative gives "∞".
	 */
	private static String secs(int ticks) {
		if (ticks < 0) return "∞";
		int total = ticks / 20;
		if (ticks >= 1200) return String.format("%d:%02d", total / 60, total % 60);
		if (ticks >= 200) return total + "s";
		return String.format("%.1fs", ticks / 20.0);
	}

	/**
	 * Channels are interpolated separately and alpha is forced to 0xFF; t isn't clamped. Halfway
	 * from GOLD to RED gives red 242, green 115, blue 26.
	 */
	private static int lerp(int a, int b, double t) {
		int ar = a >> 16 & 255, ag = a >> 8 & 255, ab = a & 255;
		int br = b >> 16 & 255, bg = b >> 8 & 255, bb = b & 255;
		int r = (int) (ar + (br - ar) * t), g = (int) (ag + (bg - ag) * t), bl = (int) (ab + (bb - ab) * t);
		return 0xFF000000 | (r << 16) | (g << 8) | bl;
	}
}
