/*
 * Draws a skill panel centred on the screen from client-side state: an XP bar for the current
 * level, spendable points, four branch columns, L-shaped links from each node to its prerequisite,
 * and one square per node placed by its column and row. The node index is the shared key: it
 * selects the icon arrays, drives the hover hit-test and becomes the action code sent when a
 * buyable node is clicked. Purchases are only checked and requested here; the screen redraws from
 * whatever XP and skills the client state holds.
 */
package com.valrenix.client;

import com.valrenix.Mastery;
import com.valrenix.Tachyon;
import com.valrenix.net.ActionPayload;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;

/** The skillbook: a node graph of branches with linked prerequisites. */
public class PowersScreen extends class_437 {
    private static final int W = 220;
    private static final int H = 176;
    private static final int ROW = 34;
    private static final int COLW = 50;
    private static final int NODE = 24;
    private static final int GOLD = 0xFFFFC21A;
    private static final class_2960 ICON_BOLT = Tachyon.id("textures/gui/ability_bolt.png");

    /**
     * These two arrays run parallel to Mastery.NODES; when a node is drawn, a texture entry takes
     * priority and the item icon is used only when no texture is set.
     */
    private static final class_2960[] TEX = new class_2960[Mastery.NODES.length];
    private static final class_1792[] ITEMS = new class_1792[Mastery.NODES.length];

    static {
        TEX[Mastery.PHASE] = Tachyon.id("textures/gui/ability_phase.png");
        TEX[Mastery.SLOW] = Tachyon.id("textures/gui/ability_slow.png");
        TEX[Mastery.STOP] = Tachyon.id("textures/gui/ability_stop.png");
        TEX[Mastery.RELIC] = Tachyon.id("textures/gui/ability_relic.png");
        TEX[Mastery.BOLT] = ICON_BOLT;
        ITEMS[Mastery.SPEED1] = ITEMS[Mastery.SPEED2] = ITEMS[Mastery.SPEED3] = class_1802.field_8479;
        ITEMS[Mastery.WALL] = class_1802.field_8121;
        ITEMS[Mastery.WATER] = class_1802.field_8705;
        ITEMS[Mastery.DAMAGE] = class_1802.field_8371;
        ITEMS[Mastery.REGEN] = class_1802.field_8463;
    }

    public PowersScreen() {
        super(class_2561.method_43471("gui.tachyon.powers"));
    }

    @Override
    public boolean method_25421() {
        return false; // the world keeps running
    }

    /**
     * Centres the fixed-size panel, e.g. a screen 480 wide gives (480 - 220) / 2 = 130.
     */
    private int left() {
        return (field_22789 - W) / 2;
    }

    private int top() {
        return (field_22790 - H) / 2;
    }

    /**
     * Worked example: a node in column 2 sits at left() + 23 + 2 * 50 = left() + 123, and a node
     * in row 1 is at top() + 72 + 34 = top() + 106.
     */
    private int nx(int i) {
        return left() + 23 + Mastery.NODES[i].col() * COLW;
    }

    private int ny(int i) {
        return top() + 72 + Mastery.NODES[i].row() * ROW;
    }

    /**
     * Hit-tests half-open 24-pixel squares, so a node's right and bottom edges belong to the next
     * pixel; the lowest matching index wins and -1 means no node is hovered.
     */
    private int hovered(int mx, int my) {
        for (int i = 0; i < Mastery.NODES.length; i++) {
            if (mx >= nx(i) && mx < nx(i) + NODE && my >= ny(i) && my < ny(i) + NODE) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean method_25402(double mx, double my, int button) {
        int i = hovered((int) mx, (int) my);
        // Only the left button on a node the cached state says is buyable sends a request, using
        // code 20 plus the index, e.g. node 3 sends 23; any other click goes to the base screen.
        if (i >= 0 && button == 0 && Mastery.canBuy(ClientState.xp, ClientState.skills, i)) {
            ClientPlayNetworking.send(new ActionPayload(20 + i));
            return true;
        }
        return super.method_25402(mx, my, button);
    }

    @Override
    public void method_25394(class_332 g, int mx, int my, float pt) {
        super.method_25394(g, mx, my, pt);
        int x0 = left();
        int y0 = top();
        // Oscillates between 0 and 1 with a period of 2π·160 ms, about one second, and is used to
        // throb the border of buyable nodes.
        double pulse = 0.5 + 0.5 * Math.sin(System.currentTimeMillis() / 160.0);

        g.method_25296(x0, y0, x0 + W, y0 + H, 0xE0151520, 0xE00A0A12);
        g.method_25296(x0, y0, x0 + 2, y0 + H, GOLD, 0xFFE5251B);
        g.method_49601(x0, y0, W, H, 0xFF3A3A4A);
        g.method_25290(ICON_BOLT, x0 + 8, y0 + 6, 0.0F, 0.0F, 16, 16, 16, 16);
        g.method_27535(field_22793, class_2561.method_43471("gui.tachyon.powers").method_27695(class_124.field_1065, class_124.field_1067),
                x0 + 28, y0 + 10, 0xFFFFFFFF);

        int xp = ClientState.xp;
        int level = Mastery.level(xp);
        int bx = x0 + 10;
        int by = y0 + 28;
        int bw = W - 20;
        // At max level the bar is full; otherwise it shows progress inside the current level, e.g.
        // xpAt = 100, need = 50 and xp = 125 give 0.5, so fw = 200 * 0.5 = 100 pixels.
        float frac = level >= Mastery.MAX_LEVEL ? 1f : (float) (xp - Mastery.xpAt(level)) / Mastery.need(level);
        g.method_25294(bx - 1, by - 1, bx + bw + 1, by + 9, 0xFF000000);
        g.method_25294(bx, by, bx + bw, by + 8, 0xFF22222E);
        int fw = (int) (bw * frac);
        g.method_25296(bx, by, bx + fw, by + 8, GOLD, 0xFFE5251B);
        g.method_25294(bx, by, bx + fw, by + 1, 0x66FFFFFF);
        g.method_27535(field_22793, class_2561.method_43469("gui.tachyon.level", level, Mastery.MAX_LEVEL),
                bx, by + 13, 0xFFFFE9A0);
        int pts = Mastery.points(xp, ClientState.skills);
        class_2561 ptsText = class_2561.method_43469("gui.tachyon.points", pts)
                .method_27692(pts > 0 ? class_124.field_1060 : class_124.field_1080);
        // The points text is right-aligned to the bar's right edge by subtracting its width, and
        // its formatting changes once no points remain.
        g.method_27535(field_22793, ptsText, bx + bw - field_22793.method_27525(ptsText), by + 13, 0xFFFFFFFF);

        // branch headers + lanes
        String[] branches = {"speed", "movement", "combat", "time"};
        for (int c = 0; c < 4; c++) {
            var head = class_2561.method_43471("gui.tachyon.branch." + branches[c]);
            // The header is centred on column c's node centre, which is the same x that nx gives
            // plus NODE / 2; separators start from column 1 and sit 13 pixels left of each
            // column's nodes.
            g.method_27535(field_22793, head, x0 + 23 + c * COLW + NODE / 2 - field_22793.method_27525(head) / 2, y0 + 58, 0xFF9A9AAE);
            if (c > 0) {
                g.method_25294(x0 + 23 + c * COLW - 13, y0 + 60, x0 + 23 + c * COLW - 12, y0 + H - 10,
                        0x33FFFFFF);
            }
        }

        // prerequisite threads
        for (int i = 0; i < Mastery.NODES.length; i++) {
            int r = Mastery.NODES[i].req();
            // A negative req marks a node with no prerequisite, so no link is drawn.
            if (r < 0) {
                continue;
            }
            int color = Mastery.has(ClientState.skills, r) ? GOLD : 0xFF3A3A4A;
            int ax = nx(r) + NODE / 2;
            int ay = ny(r) + NODE / 2;
            int cx = nx(i) + NODE / 2;
            int cy = ny(i) + NODE / 2;
            // The link is drawn as an L: a horizontal bar at the prerequisite's centre height
            // spanning both centre x values, then a vertical bar at the child's x spanning both
            // centre heights; min/max keep it right in either direction.
            g.method_25294(Math.min(ax, cx), ay - 1, Math.max(ax, cx) + 1, ay + 1, color);
            g.method_25294(cx - 1, Math.min(ay, cy), cx + 1, Math.max(ay, cy) + 1, color);
        }

        int hover = hovered(mx, my);
        for (int i = 0; i < Mastery.NODES.length; i++) {
            int x = nx(i);
            int y = ny(i);
            boolean has = Mastery.has(ClientState.skills, i);
            boolean can = Mastery.canBuy(xp, ClientState.skills, i);
            // Owned nodes get gold; buyable ones keep the green RGB with alpha 144 + 111 * pulse,
            // ranging 144 to 255 (199 at pulse 0.5); anything else gets a dim border.
            int border = has ? GOLD
                    : can ? (0xFF55FF70 & 0x00FFFFFF | ((int) (144.0 + 111.0 * pulse) << 24)) : 0xFF444455;
            g.method_25294(x, y, x + NODE, y + NODE, has ? 0xFF2B2410 : 0xFF101018);
            g.method_49601(x, y, NODE, NODE, border);
            if (TEX[i] != null) {
                g.method_25290(TEX[i], x + 4, y + 4, 0.0F, 0.0F, 16, 16, 16, 16);
            } else {
                g.method_51427(new class_1799(ITEMS[i]), x + 4, y + 4);
            }
            if (!has && !can) {
                g.method_25294(x + 1, y + 1, x + NODE - 1, y + NODE - 1, 0x99000000); // grey out the locked
            }
            // A cost badge appears only for nodes costing more than one point.
            if (Mastery.NODES[i].cost() > 1) {
                g.method_25303(field_22793, String.valueOf(Mastery.NODES[i].cost()), x + NODE - 7, y + NODE - 9,
                        has ? 0xFFFFFFFF : GOLD);
            }
        }

        // tooltip: "Name|What this power does in plain words"
        if (hover >= 0) {
            // The translation is split at the first '|' only, so later pipes stay in the
            // description; with no pipe the tooltip shows only the name line.
            String[] t = class_2561.method_43471("skill.tachyon." + Mastery.NODES[hover].id()).getString().split("\\|", 2);
            List<class_2561> tip = new ArrayList<>();
            tip.add(class_2561.method_43470(t[0]).method_27695(class_124.field_1065, class_124.field_1067));
            if (t.length > 1) {
                tip.add(class_2561.method_43470(t[1]).method_27692(class_124.field_1080));
            }
            if (Mastery.has(ClientState.skills, hover)) {
                tip.add(class_2561.method_43471("gui.tachyon.bought").method_27692(class_124.field_1060));
            } else {
                tip.add(class_2561.method_43469("gui.tachyon.cost", Mastery.NODES[hover].cost())
                        .method_27692(class_124.field_1054));
                // The locked line is added only for unbought nodes whose prerequisite is also
                // unbought.
                int req = Mastery.NODES[hover].req();
                if (req >= 0 && !Mastery.has(ClientState.skills, req)) {
                    tip.add(class_2561.method_43471("gui.tachyon.locked").method_27692(class_124.field_1061));
                }
            }
            g.method_51434(field_22793, tip, mx, my);
        }
    }
}
