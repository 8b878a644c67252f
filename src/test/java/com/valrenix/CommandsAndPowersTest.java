/*
 * Drives a Play harness through chat commands, key presses, clicks and ticks, then checks
 * speedster state on the server player, in the static ClientState fields and in the recorded HUD
 * texts and fills. Each test opens its own Play in try-with-resources, so it is closed when the
 * test ends. Most checks search the text returned by play.run, which gathers messages, sounds and
 * the status dump, for exact phrases. masteryRules alone needs no Play and tests the Mastery
 * arithmetic directly.
 */
package com.valrenix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;
import com.valrenix.client.ClientState;

import net.minecraft.*;

class CommandsAndPowersTest {
    /**
     * Top colours that fills counts: the Powers screen draws locked nodes with one and owned nodes
     * with the other.
     */
    private static final int LOCKED = 0x99000000, OWNED = 0xFF2B2410;

    /**
     * The match is on the exact top colour, alpha included, so a fill that differs only in alpha
     * is not counted.
     */
    private static long fills(Play play, int color) {
        return play.game.hud.fills.stream().filter(f -> f.colorTop() == color).count();
    }

    /**
     * Reads a boolean game rule through the running server; leavingAndStopping expects it false
     * while a stop or slow runs and true once that ends.
     */
    private static boolean daylight(Play play) {
        return play.game.server.method_3767().method_8355(class_1928.field_19396);
    }

    /** Job 2: grant makes a speedster at level 2 with zap and message; without permission level 2 it is refused. */
    @Test
    void grant() {
        try (Play play = new Play()) {
            // Permission 0 comes first, so the refusal is seen before the same player is raised to
            // 2 and granted successfully.
            play.player().setPermissionLevel(0);
            String refused = play.run("/tachyon grant", "tick 2", "status");
            assertFalse(FlashLogic.isSpeedster(play.player()));
            assertFalse(refused.contains("You gained super speed!"), refused);
            play.player().setPermissionLevel(2);
            String out = play.run("/tachyon grant", "tick 2", "status");
            assertTrue(FlashLogic.isSpeedster(play.player()));
            assertEquals(2, FlashLogic.getLevel(play.player()));
            assertTrue(out.contains("message You gained super speed!") && out.contains("sound play tachyon:zap"), out);
            assertTrue(out.contains("state speedster true level 2"), out);
        }
    }

    /** Job 3: revoke clears the flag; ability keys stop acting and the speedster modifiers go. */
    @Test
    void revoke() {
        try (Play play = new Play()) {
            play.speedster(Mastery.SPEED1);
            // The player runs for 60 ticks first so the speedster modifiers are active when revoke
            // lands; a V press afterwards would change the level if the keys still acted.
            play.run("hold W", "tick 60", "release W", "/tachyon revoke", "tick 3", "key V", "tick 3");
            class_3222 p = play.player();
            // The action goes straight to the server logic without passing through client key
            // handling, so the server itself must ignore it.
            FlashLogic.handleAction(p, 0); // a speed-up sent anyway
            assertFalse(FlashLogic.isSpeedster(p));
            assertFalse(ClientState.speedster);
            // Revoke leaves the LEVEL attachment at 2 rather than removing it, since the -1
            // default is not returned.
            assertEquals(2, (int) p.getAttachedOrElse(ModAttachments.LEVEL, -1));
            // Each attribute is compared with its base value to 1e-9, so any leftover speedster
            // modifier fails the check.
            assertEquals(20.0, p.method_6063(), 1e-9);
            assertEquals(0.1, p.method_45325(class_5134.field_23719), 1e-9);
            assertEquals(0.6, p.method_45325(class_5134.field_47761), 1e-9);
            assertEquals(1.0, p.method_45325(class_5134.field_49076), 1e-9);
        }
    }

    /** Job 4: mastery sets XP to xpAt(level), clears skills costing more, reports; bad level or player is an error. */
    @Test
    void masteryCommand() {
        try (Play play = new Play()) {
            // SPEED1 and RELIC are bought first so that lowering the level shows which skills
            // survive.
            play.speedster(Mastery.SPEED1, Mastery.RELIC);
            String out = play.run("/tachyon mastery @s 3", "tick", "status");
            assertEquals(Mastery.xpAt(3), FlashLogic.xpOf(play.player()));
            // The bare 1 is SPEED1's bit, as powersScreen shows after buying it, and both skills
            // still fit in level 3's points.
            assertEquals(1 | 1 << Mastery.RELIC, FlashLogic.skillsOf(play.player()));
            assertTrue(out.contains("message Mastery level 3 set for 1 player(s)"), out);
            // @a selects every player; with only one present it hits the same player, and at level
            // 2 both skills are over budget and cleared.
            play.run("/tachyon mastery @a 2", "tick", "status");
            assertEquals(Mastery.xpAt(2), FlashLogic.xpOf(play.player()));
            assertEquals(0, FlashLogic.skillsOf(play.player()));
            // Three bad commands in one run: 22 and -1 fall outside the 0..21 argument range and
            // Nobody matches no player, so XP keeps level 2's value and no success message
            // appears.
            out = play.run("/tachyon mastery @s 22", "/tachyon mastery @s -1", "/tachyon mastery Nobody 5", "tick", "status");
            assertEquals(Mastery.xpAt(2), FlashLogic.xpOf(play.player()));
            assertTrue(out.contains("message Integer must not be more than 21, found 22"), out);
            assertTrue(out.contains("message Integer must not be less than 0, found -1"), out);
            assertTrue(out.contains("message No player was found"), out);
            assertFalse(out.contains("set for"), out);
        }
    }

    /** Job 5: using the serum makes a speedster as grant does and uses up one. */
    @Test
    void speedSerum() {
        try (Play play = new Play()) {
            // Two serums are given so that the stack still holds one serum after a single use,
            // showing one item was consumed rather than the whole stack.
            String out = play.run("/give @s tachyon:speed_serum 2", "use", "tick 2", "status");
            assertTrue(FlashLogic.isSpeedster(play.player()));
            assertEquals(1, play.player().method_6047().method_7947());
            assertEquals(ModItems.SPEED_SERUM, play.player().method_6047().method_7909());
            assertTrue(out.contains("message You gained super speed!") && out.contains("state speedster true level 2"), out);
        }
    }

    /** Job 6: in creative mode E shows the Tachyon tab, the serum as its icon and the seven items in order. */
    @Test
    void itemGroup() {
        try (Play play = new Play()) {
            // The click at 120,30 lands on the Tachyon tab, whose label and icon are then drawn
            // along with the tab's items.
            String out = play.run("/gamemode creative", "key E", "tick", "click 120 30", "tick", "status");
            assertTrue(out.contains("hud texts [Tachyon]") && out.contains("screen CreativeInventoryScreen [Tab 116,24]"), out);
            // After the icon at 121,33 the seven items lie in one row 18 pixels apart, from 125 to
            // 233; the trailing newline ends the match, so an eighth item drawn after the boots
            // would fail it.
            assertTrue(out.contains("hud items tachyon:speed_serum@121,33 tachyon:speed_serum@125,70 tachyon:tachyon_accelerator@143,70"
                    + " tachyon:flash_helmet@161,70 tachyon:flash_chestplate@179,70 tachyon:flash_chestplate_accelerator@197,70"
                    + " tachyon:flash_leggings@215,70 tachyon:flash_boots@233,70\n"), out);
        }
    }

    /** Ticks until the player's age is 1 past a multiple of 100 (passive mastery is awarded at multiples). */
    private static void pastHundred(Play play) {
        while (play.player().field_6012 % 100 != 1) play.run("tick");
    }

    /** Job 9: phase 15, slow 25, stop 40, clone 35, bolt 8 + hit 12, then 2 running and 3 while phasing per 100 ticks; level-up chimes. */
    @Test
    void masteryAwards() {
        try (Play play = new Play()) {
            // Each bought node lets one power be used once; XP starts 25 below level 15's
            // threshold so the awards cross into level 15.
            play.speedster(Mastery.PHASE, Mastery.BOLT, Mastery.SLOW, Mastery.RELIC, Mastery.STOP);
            class_3222 p = play.player();
            int start = Mastery.xpAt(15) - 25;
            p.setAttached(ModAttachments.XP, start);
            // Two C presses take the speed level from 2 to 0.
            play.run("key C", "key C", "/tp 0.5 1 -20"); // level 0: walking keeps the player on the floor
            // Starting just past a multiple of 100 keeps a passive award from landing among the
            // power uses.
            pastHundred(play);
            // The zombie stands 6 blocks ahead of the player at z -20, as the target the bolt must
            // hit to earn the 12.
            play.run("/summon minecraft:zombie 0.5 1 -14");
            // G, Z, X, B and N use bolt, phase, slow, stop and remnant, the same keys the HUD
            // labels in hud.
            String out = play.run("key G", "tick 3", "key Z", "tick", "key X", "tick", "key B", "tick", "key N", "tick 20", "status");
            // Expected total: 8 + 12 + 15 + 25 + 40 + 35 = 135 above the start.
            assertEquals(start + 8 + 12 + 15 + 25 + 40 + 35, FlashLogic.xpOf(p));
            // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is
            // the exact number of occurrences.
            assertEquals(1, out.split("message Mastery level 15 reached!", -1).length - 1, out);
            assertEquals(1, out.split("sound play minecraft:entity.player.levelup", -1).length - 1, out);
            pastHundred(play);
            int before = FlashLogic.xpOf(p);
            // 99 ticks from just past a multiple of 100 reach the next multiple once, where both
            // the running and the phasing awards are expected, 5 in all.
            play.run("hold W", "tick 99", "release W");
            assertEquals(before + 2 + 3, FlashLogic.xpOf(p));
        }
    }

    /** Job 9: the Powers button shows for speedsters only; the screen draws node states, costs and tooltips and buys on click. */
    @Test
    void powersScreen() {
        try (Play play = new Play()) {
            // Before grant the Powers button exists but is hidden, so a click at its position
            // leaves the inventory screen open.
            String out = play.run("key E", "tick", "click 256 103", "tick", "status");
            assertTrue(out.contains("screen class_490 [class_344 229,98] [PowersButton 251,98 hidden]"), out);
            // E closes the inventory before mastery 2 and grant; reopening it shows the button,
            // and the same click now opens PowersScreen.
            play.run("key E", "/tachyon mastery @s 2", "/tachyon grant", "tick 3", "key E", "tick", "click 256 103", "tick");
            assertInstanceOf(com.valrenix.client.PowersScreen.class, play.game.client.field_1755);
            assertEquals(4, fills(play, LOCKED)); // speed2, speed3, slow, stop
            assertEquals(0, fills(play, OWNED));
            // Level 2 with nothing spent leaves 2 points, since points are the level minus the
            // cost of owned nodes.
            assertTrue(play.game.hud.texts.containsAll(List.of("Skill points: 2", "4", "2", "6")), play.game.hud.texts.toString());
            // After SPEED1 is bought too few points remain for RELIC's cost of 2, so the RELIC
            // click shows its tooltip and buys nothing.
            play.run(Play.click(Mastery.SPEED1), "tick 3");
            assertEquals(1, FlashLogic.skillsOf(play.player()));
            assertEquals(4, fills(play, LOCKED)); // speed3, slow, relic, stop
            assertEquals(1, fills(play, OWNED));
            assertTrue(play.game.hud.texts.contains("Unlocked"), play.game.hud.texts.toString());
            play.run(Play.click(Mastery.RELIC), "tick 3");
            assertEquals(1, FlashLogic.skillsOf(play.player()));
            assertTrue(play.game.hud.texts.containsAll(List.of("Temporal Remnant",
                    "Open a time portal that brings out a copy of yourself to fight beside you.", "Cost: 2 points")));
            // SPEED3 needs SPEED2, which is not owned, so its tooltip names the missing
            // prerequisite.
            play.run(Play.click(Mastery.SPEED3), "tick");
            assertTrue(play.game.hud.texts.containsAll(List.of("Speed III", "Requires the skill before it")));
        }
    }

    /** Job 9: the server checks points and prerequisites itself, and clears skills over budget every 40 ticks. */
    @Test
    void serverChecksAndBudget() {
        try (Play play = new Play()) {
            class_3222 p = play.player();
            play.run("/tachyon mastery @s 21");
            // Action values from 20 up carry a node index offset by 20; level 21 has points to
            // spare, yet the buy is refused because the player is not a speedster.
            FlashLogic.handleAction(p, 20 + Mastery.SPEED1);
            assertEquals(0, FlashLogic.skillsOf(p)); // not a speedster
            // Level 5 gives 5 points to spend.
            play.run("/tachyon grant", "/tachyon mastery @s 5", "tick 2");
            for (int node : new int[] {Mastery.SPEED2, Mastery.STOP, Mastery.SLOW, Mastery.SLOW, Mastery.PHASE, Mastery.BOLT})
                net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.send(new com.valrenix.net.ActionPayload(20 + node));
            // SLOW costs 4, leaving 1 point, enough for PHASE but not BOLT; SPEED2 and STOP lack
            // their prerequisites and the second SLOW is already owned.
            assertEquals(1 << Mastery.SLOW | 1 << Mastery.PHASE, FlashLogic.skillsOf(p));
            // At level 4 the 4 points no longer cover SLOW and PHASE together, so the 40-tick
            // budget check fires.
            p.setAttached(ModAttachments.XP, Mastery.xpAt(4));
            play.run("tick 40");
            // Every skill is cleared, even though SLOW alone would have fit in the 4 points.
            assertEquals(0, FlashLogic.skillsOf(p));
            // With only SLOW owned, its cost of 4 equals the 4 points, so the next check keeps it.
            p.setAttached(ModAttachments.SKILLS, 1 << Mastery.SLOW);
            play.run("tick 40");
            assertEquals(1 << Mastery.SLOW, FlashLogic.skillsOf(p));
        }
    }

    /**
     * Counts HUD fills exactly w by h pixels in size; hud uses it for the 8x4 and 6x4 cells.
     */
    private static long sized(Play play, int w, int h) {
        return play.game.hud.fills.stream().filter(f -> f.x2() - f.x1() == w && f.y2() - f.y1() == h).count();
    }

    /** Alex, a second speedster on the server: his client buys the slow and stop nodes, then sends the action. */
    private static class_3222 alex(Play play, int action) {
        // Alex gets a fresh random UUID, so the second player never shares the test player's
        // profile.
        class_3222 alex = play.game.server.method_3760().join(new GameProfile(UUID.randomUUID(), "Alex"), 4, 5.5, 1, 5.5).field_14140;
        // Mastery 21 gives Alex enough points to buy both slow and stop.
        play.run("/tachyon mastery Alex 21");
        FlashLogic.grantSpeed(alex); // Alex's client sends his actions
        // SLOW is bought before STOP because STOP requires it; the requested action comes last so
        // it runs with both owned.
        for (int a : new int[] {20 + Mastery.SLOW, 20 + Mastery.STOP, action}) FlashLogic.handleAction(alex, a);
        return alex;
    }

    /** Job 20: the payload every 2 ticks to speedsters; to others only while a slow or stop runs, then one all-zero one. */
    @Test
    void syncPayloads() {
        try (Play play = new Play()) {
            // The test player is not a speedster here, so it should get payloads only while Alex's
            // slow or stop runs.
            play.run("/tachyon mastery @s 3", "tick 4");
            class_3222 alex = alex(play, 3);
            // Action 3 has started Alex's slow, but no payload has reached this client yet, so xp
            // still reads 0.
            assertEquals(0, ClientState.xp);
            play.run("tick 2");
            assertEquals(-1, ClientState.slow);
            assertEquals(Mastery.xpAt(3), ClientState.xp);
            assertFalse(ClientState.speedster);
            // The same action again ends the slow, and the last payload is the all-zero one, so
            // slow and xp both read 0.
            FlashLogic.handleAction(alex, 3);
            play.run("tick 2");
            assertEquals(0, ClientState.slow);
            assertEquals(0, ClientState.xp);
            // With nothing running, no further payloads arrive, so xp is not refreshed.
            play.run("tick 4");
            assertEquals(0, ClientState.xp);
            play.run("/tachyon grant");
            // After grant this player gets a payload every 2 ticks; action 4 starts Alex's stop so
            // its countdown can be watched.
            FlashLogic.handleAction(alex, 4);
            play.run("tick 2");
            int[] seen = new int[4];
            for (int i = 0; i < 4; i++) {
                play.run("tick");
                seen[i] = ClientState.stop;
            }
            // The value holds for two ticks and then drops by 2; either alignment is accepted, for
            // example 100,100,98,98 or 100,98,98,96.
            assertTrue(seen[0] == seen[1] && seen[2] == seen[3] && seen[1] - seen[2] == 2
                    || seen[1] == seen[2] && seen[0] - seen[1] == 2 && seen[2] - seen[3] == 2, java.util.Arrays.toString(seen));
            assertTrue(ClientState.speedster);
            assertEquals(2, ClientState.level);
            assertEquals(Mastery.xpAt(3), ClientState.xp);
        }
    }

    /** Job 20: the HUD panel, tints for slow and phase, streaks above 9 b/s, 15 blue cells with an accelerator, nothing while hidden. */
    @Test
    void hud() {
        try (Play play = new Play()) {
            play.speedster(Mastery.PHASE, Mastery.SLOW);
            // Standing for 30 ticks lets the speed readout settle at 0.
            play.run("/tp 0.5 1 -28", "tick 30");
            assertEquals(List.of("SPEED", "LV 2", "0", "blocks/s", "Z", "PHASE", "READY", "X", "SLOW", "READY", "B", "STOP", "READY",
                    "N", "REMNANT", "READY", "G", "BOLT", "READY"), play.game.hud.texts);
            // Without the accelerator the bar has ten 8x4 cells; with it there are fifteen 6x4
            // cells.
            assertEquals(10, sized(play, 8, 4));
            // Streaks are one-pixel-high fills whose colour, with alpha masked off, is the streak
            // colour; none are drawn while standing.
            long streaks = play.game.hud.fills.stream().filter(f -> f.y2() - f.y1() == 1 && (f.colorTop() & 0xFFFFFF) == 0xFFE070).count();
            assertEquals(0, streaks);
            play.run("hold W", "tick 45");
            assertTrue(ClientState.bps > 9);
            streaks = play.game.hud.fills.stream().filter(f -> f.y2() - f.y1() == 1 && (f.colorTop() & 0xFFFFFF) == 0xFFE070).count();
            assertTrue(streaks > 0);
            // The accelerator is used, then Z and X start phase and slow, which bring in the boost
            // label, the slow and phase texts and both tints.
            play.run("release W", "/give @s tachyon:tachyon_accelerator", "use", "key Z", "key X", "tick 3");
            List<String> texts = play.game.hud.texts;
            assertTrue(texts.containsAll(List.of("SPEED · BOOST", "TIME SLOW  ∞", "41s", "∞")), texts.toString());
            assertEquals(15, sized(play, 6, 4));
            assertTrue(play.game.hud.fills.stream().anyMatch(f -> f.colorTop() == 0xFF3F8CFF));
            // Both tints are full-screen fills whose far corner is 427,240.
            assertTrue(play.game.hud.fills.stream().anyMatch(f -> f.colorTop() == 0x1EFFB020 && f.x2() == 427 && f.y2() == 240));
            assertTrue(play.game.hud.fills.stream().anyMatch(f -> (f.colorTop() & 0xFFFFFF) == 0xB070FF && f.x2() == 427 && f.y2() == 240));
            // With this client option set, the next tick must draw no HUD texts or fills at all.
            play.game.client.field_1690.field_1842 = true;
            play.run("tick");
            assertTrue(play.game.hud.texts.isEmpty() && play.game.hud.fills.isEmpty());
        }
    }

    /** Job 22: leaving ends the player's phase (cooldown) and stop, resets ClientState; stopping restores rules; stopped clears state. */
    @Test
    void leavingAndStopping() {
        try (Play play = new Play()) {
            play.speedster(Mastery.PHASE, Mastery.SLOW, Mastery.STOP);
            // Z and B start phase and stop, and the stop sets the rule read by daylight to false.
            play.run("key Z", "key B", "tick 3");
            class_3222 p = play.player();
            assertFalse(daylight(play));
            // Leaving must end phase and stop on the server and zero ClientState at once, before
            // any further tick.
            play.game.leave();
            assertFalse(p.method_6059(ModEffects.PHASING));
            assertFalse(FlashLogic.isTimeStopped());
            assertFalse(ClientState.speedster);
            assertEquals(0, ClientState.phase + ClientState.stop + ClientState.xp + ClientState.level);
            // One server tick after the player leaves restores the rule.
            play.game.tick();
            assertTrue(daylight(play));
            play.game.join(p.method_7334(), 4);
            play.speedster(Mastery.SLOW);
            // Rejoining the same profile brings back the cooldowns started by the leave, which
            // arrive in ClientState.
            assertTrue(ClientState.phaseCd > 150 && ClientState.stopCd > 1150, ClientState.phaseCd + " " + ClientState.stopCd);
            // X starts slow, which also turns the rule off; stopping the server must restore it.
            play.run("key X", "tick");
            assertFalse(daylight(play));
            play.game.stop();
            assertTrue(daylight(play));
        }
        try (Play play = new Play()) {
            play.run("/tachyon grant", "tick 2");
            // A fresh Play with a plain grant shows both cooldowns at 0, so the earlier values
            // came from the leave.
            assertEquals(0, ClientState.phaseCd + ClientState.stopCd);
        }
        // the server stopping in Alex's stop clears the hurt time of a mob struck in it
        try (Play play = new Play().speedster()) {
            alex(play, 4);
            play.run("tick");
            class_1642 z = play.zombie("0.5 1 2.5");
            // The attack strikes the zombie during Alex's stop, leaving its hurt time at 10 until
            // the server stops.
            play.run("tick", "attack", "tick");
            assertEquals(10, z.field_6008);
            play.game.stop();
            assertEquals(0, z.field_6008);
        }
    }

    /** The Mastery rules the jobs rest on: XP per level, level from XP, points, buying and the speed cap. */
    @Test
    void masteryRules() {
        // xpAt rises by 50, 76 and 104 over the first three levels and stays at 9170 from level 21
        // upwards.
        assertArrayEquals(new int[] {0, 50, 126, 230}, new int[] {Mastery.xpAt(0), Mastery.xpAt(1), Mastery.xpAt(2), Mastery.xpAt(3)});
        assertEquals(9170, Mastery.xpAt(21));
        assertEquals(9170, Mastery.xpAt(40));
        // level clamps at both ends: negative XP gives 0 and Integer.MAX_VALUE gives 21.
        assertEquals(0, Mastery.level(-5));
        assertEquals(0, Mastery.level(49));
        assertEquals(1, Mastery.level(50));
        assertEquals(1, Mastery.level(125));
        assertEquals(21, Mastery.level(Integer.MAX_VALUE));
        // A mask with every node bit set costs 21 points, which uses up level 21 exactly and is
        // one short at level 20.
        int all = (1 << Mastery.NODES.length) - 1;
        assertEquals(21, Mastery.spent(all));
        assertEquals(0, Mastery.points(9170, all));
        assertEquals(-1, Mastery.points(Mastery.xpAt(20), all));
        int xp5 = Mastery.xpAt(5);
        assertTrue(Mastery.canBuy(Mastery.xpAt(4), 0, Mastery.SLOW)); // points == cost
        assertFalse(Mastery.canBuy(Mastery.xpAt(3), 0, Mastery.SLOW));
        assertFalse(Mastery.canBuy(9170, 0, Mastery.STOP)); // needs slow
        assertTrue(Mastery.canBuy(9170, 1 << Mastery.SLOW, Mastery.STOP));
        // A node already owned cannot be bought again.
        assertFalse(Mastery.canBuy(xp5, 1 << Mastery.PHASE, Mastery.PHASE));
        // Node indexes below 0 or at NODES.length are refused.
        assertFalse(Mastery.canBuy(xp5, 0, -1));
        assertFalse(Mastery.canBuy(xp5, 0, Mastery.NODES.length));
        assertFalse(Mastery.canBuy(Mastery.xpAt(1), 1 << Mastery.SLOW, Mastery.PHASE)); // over budget
        // The cap is 2 with no speed node and 4, 7 or 10 with one, two or three; SPEED3 alone also
        // gives 10.
        assertEquals(2, Mastery.speedCap(0));
        assertEquals(4, Mastery.speedCap(1 << Mastery.SPEED1));
        assertEquals(7, Mastery.speedCap(1 << Mastery.SPEED1 | 1 << Mastery.SPEED2));
        assertEquals(10, Mastery.speedCap(1 << Mastery.SPEED3));
    }
}
