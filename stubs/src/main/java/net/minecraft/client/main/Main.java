// Stand-in for Minecraft's launcher (net.minecraft.client.main.Main): starts the singleplayer stand-in game
// (an integrated server and a client in one JVM, the mod loaded through fabric.mod.json) and reads input lines.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.valrenix.client.ClientState;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.loader.Entrypoints;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public final class Main {
    public final MinecraftServer server;
    public final class_310 client;
    public class_3244 connection;
    public final EntityRenderers renderers;
    public final ParticleManager particles;
    public final class_4184 camera = new class_4184();
    public final RecordingVertexConsumers vertices = new RecordingVertexConsumers();
    public class_332 hud;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final List<String> chat = new ArrayList<>();
    /** Where the mouse cursor is in the open screen (the last click). */
    private int mouseX, mouseY;

    /**
     * The arguments are ignored, whereas vanilla's launcher parses them for the game's settings.
     */
    public static void main(String[] args) throws IOException {
        Main game = start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            String out = game.exec(line.trim());
            if (!out.isEmpty()) System.out.println(out);
        }
        game.stop();
    }

    /** Loads the mod (once per JVM) and starts a new game: a stone floor and the player at spawn. */
    public static Main start() {
        class_5132.DEFAULTS.putIfAbsent(class_1299.field_6097, class_1657.method_26956().method_26866());
        class_5132.DEFAULTS.putIfAbsent(class_1299.field_6051, class_1642.method_26940().method_26866());
        Entrypoints.load();
        return new Main();
    }

    private Main() {
        for (int x = -32; x <= 32; x++)
            for (int z = -32; z <= 32; z++) blocks.put(new class_2338(x, 0, z), class_2680.STONE);
        server = new MinecraftServer(blocks);
        client = new class_310();
        particles = new ParticleManager();
        client.particles = particles;
        renderers = new EntityRenderers();
        join(new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8)), "Player"), 4);
    }

    /** Connects the client as this player, with the given permission level. */
    public void join(GameProfile profile, int permissionLevel) {
        connection = server.method_3760().join(profile, permissionLevel, 0.5, 1, 0.5);
        class_638 world = new class_638(client, blocks);
        class_634 handler = new class_634(profile, connection);
        class_746 player = new class_746(client, world, handler);
        player.method_5838(connection.field_14140.method_5628());
        player.method_5808(0.5, 1, 0.5, 0, 0);
        world.method_53875(player);
        client.connect(handler, world, player);
    }

    /** The client leaves: Fabric's disconnect events on both sides. */
    public void leave() {
        if (client.method_1562() == null) return;
        class_634 handler = client.method_1562();
        server.method_3760().disconnect(connection);
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(handler, client);
        client.disconnect();
    }

    public void stop() {
        leave();
        server.stop();
    }

    public class_3222 serverPlayer() { return connection.field_14140; }

    // ---------------------------------------------------------------- the game tick

    public void tick() {
        if (client.field_1724 != null) {
            ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(client);
            client.field_1724.creative = serverPlayer().creative; // the game mode reaches the client before its input
            while (client.field_1690.field_1822.method_1436())
                client.method_1507(client.field_1755 != null ? null
                        : client.field_1724.creative ? new CreativeInventoryScreen() : new class_490(client.field_1724));
            client.field_1687.tickPlayer(client.field_1724);
            client.field_1687.method_18116();
            particles.tick();
            client.method_1483().tick();
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            render();
        }
        // The integrated server ticks here on the same thread, right after the client, whereas
        // vanilla runs it on its own thread.
        server.tick();
        track();
    }

    /** One frame, recorded: camera, entities, HUD, then the open screen. */
    private void render() {
        class_746 me = client.field_1724;
        camera.update(me);
        vertices.reset();
        for (class_1297 e : client.field_1687.entities())
            renderers.render(e, 1.0f, new class_4587(), vertices);
        particles.render(camera, 1.0f, vertices);
        hud = new class_332(client, vertices);
        // As Fabric calls it at the tail of InGameHud.render: also while the HUD is hidden (F1), listeners check that.
        HudRenderCallback.EVENT.invoker().onHudRender(hud, partial -> 1.0f);
        if (client.field_1755 != null) client.field_1755.method_25394(hud, mouseX, mouseY, 1.0f);
    }

    /** Singleplayer's networking: client copies of server entities, the own player's server-side state, sounds and particles. */
    private void track() {
        // Server entities are copied field by field onto the client copies here, whereas vanilla
        // sends spawn, update and removal packets.
        class_3218 sw = server.method_30002();
        class_638 cw = client.field_1687;
        class_746 me = client.field_1724;
        if (me != null && !server.method_3760().handlers().contains(connection)) {
            class_2561 reason = connection.disconnectReason;
            ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(client.method_1562(), client);
            client.disconnect();
            chat.add("Disconnected: " + (reason == null ? "" : reason.getString()));
            return;
        }
        if (cw == null) return;
        class_3222 own = connection.field_14140;
        if (connection.respawned) {
            connection.respawned = false;
            me.method_5838(own.method_5628());
            me.method_5808(own.method_23317(), own.method_23318(), own.method_23321(), own.method_36454(), own.method_36455());
            me.method_18799(class_243.field_1353);
        }
        Set<Integer> live = new HashSet<>();
        live.add(me.method_5628());
        for (class_1297 e : sw.entities()) {
            if (e == own) {
                copyLiving(own, me);
                for (int i = 0; i < own.method_31548().method_5439(); i++) me.method_31548().method_5447(i, own.method_31548().method_5438(i));
                continue;
            }
            class_1297 c = cw.method_8469(e.method_5628());
            if (c == null) {
                c = e instanceof class_3222 p ? new class_745(cw, p.method_7334()) : e.method_5864().method_5883(cw);
                if (c == null) continue;
                c.method_5838(e.method_5628());
                c.method_5826(e.method_5667());
                c.method_5808(e.method_23317(), e.method_23318(), e.method_23321(), e.method_36454(), e.method_36455());
                cw.method_53875(c);
            }
            live.add(c.method_5628());
            c.field_6014 = e.field_6014; c.field_6036 = e.field_6036; c.field_5969 = e.field_5969;
            c.method_5814(e.method_23317(), e.method_23318(), e.method_23321());
            c.method_36456(e.method_36454());
            c.method_36457(e.method_36455());
            c.method_18799(e.method_18798());
            c.method_24830(e.method_24828());
            c.method_5665(e.method_5476());
            c.method_5841().copyValuesFrom(e.method_5841());
            if (e instanceof class_1309 l && c instanceof class_1309 cl) {
                cl.field_6283 = l.field_6283; cl.field_6220 = l.field_6220;
                cl.limbAngle = l.limbAngle; cl.limbDistance = l.limbDistance;
                cl.field_6008 = l.field_6008;
                copyLiving(l, cl);
            }
        }
        for (class_1297 c : cw.entities()) if (!live.contains(c.method_5628())) cw.method_2945(c.method_5628());
        for (Object packet : connection.outgoing) {
            if (packet instanceof class_2743 v && v.method_11818() == me.method_5628()) me.method_18799(v.velocity());
            if (packet instanceof class_2708 p) {
                me.method_5808(p.x(), p.y(), p.z(), p.yaw(), p.pitch());
                connection.awaitingTeleport = false; // the client confirms the teleport
            }
        }
        connection.outgoing.clear();
        for (class_3218.SoundEvent s : sw.sounds)
            if (s.except() == null || !s.except().method_5667().equals(me.method_5667()))
                client.method_1483().method_4873(new class_1109(s.sound(), s.category(), s.volume(), s.pitch(), cw.field_9229, s.x(), s.y(), s.z()));
        sw.sounds.clear();
        class_5819 r = cw.field_9229;
        for (class_3218.ParticleEvent p : sw.particles) {
            if (p.count() == 0) {
                cw.method_8406(p.effect(), p.x(), p.y(), p.z(), p.dx() * p.speed(), p.dy() * p.speed(), p.dz() * p.speed());
                continue;
            }
            for (int i = 0; i < p.count(); i++)
                cw.method_8406(p.effect(), p.x() + r.method_43059() * p.dx(), p.y() + r.method_43059() * p.dy(), p.z() + r.method_43059() * p.dz(),
                        r.method_43059() * p.speed(), r.method_43059() * p.speed(), r.method_43059() * p.speed());
        }
        sw.particles.clear();
        cw.setTime(sw.method_8510(), sw.method_8532());
        for (class_2561 m : own.messages) chat.add(m.getString());
        own.messages.clear();
    }

    /** Status effects, attributes, equipment and health of a living entity onto its client copy. */
    private static void copyLiving(class_1309 from, class_1309 to) {
        to.method_6088().clear();
        for (class_1293 e : from.method_6088().values())
            to.method_6092(new class_1293(e.method_5579(), e.method_5584(), e.method_5578(), e.method_5591(), e.method_5581(), e.method_5592()));
        to.method_6127().method_26846(from.method_6127());
        for (class_1304 slot : class_1304.values()) to.method_5673(slot, from.method_6118(slot));
        to.method_6033(from.method_6032());
    }

    // ---------------------------------------------------------------- interactions, as vanilla's interaction manager on the server

    private class_1297 serverEntity(class_1297 clientCopy) {
        for (class_1297 e : server.method_30002().entities()) if (e.method_5628() == clientCopy.method_5628()) return e;
        return null;
    }

    /** The client entity under the crosshair within reach, or null. */
    private class_1297 crosshairEntity() {
        class_746 me = client.field_1724;
        // Entities are picked within 4.5 blocks here, the same as blocks, whereas vanilla's
        // default entity interaction range is 3.
        class_243 eye = me.method_33571(), end = eye.method_1019(me.method_5720().method_1021(4.5));
        class_1297 best = null;
        double bestD = Double.MAX_VALUE;
        for (class_1297 e : client.field_1687.entities()) {
            if (e == me || !e.method_5863()) continue;
            var hit = e.method_5829().method_992(eye, end);
            if (hit.isPresent() && eye.method_1025(hit.get()) < bestD) { bestD = eye.method_1025(hit.get()); best = e; }
        }
        class_3965 block = crosshairBlock();
        if (best != null && block.method_17783() != class_239.class_240.field_1333 && eye.method_1025(block.method_17784()) < bestD) return null;
        return best;
    }

    private class_3965 crosshairBlock() {
        class_746 me = client.field_1724;
        class_243 eye = me.method_33571(), end = eye.method_1019(me.method_5720().method_1021(4.5));
        return client.field_1687.method_17742(new class_3959(eye, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, me));
    }

    public void attack() {
        class_3222 sp = serverPlayer();
        class_3218 sw = sp.method_51469();
        class_1297 target = crosshairEntity();
        if (target != null) {
            class_1297 st = serverEntity(target);
            if (st == null || !st.method_5732()) return;
            if (AttackEntityCallback.EVENT.invoker().interact(sp, sw, class_1268.field_5808, st, new class_3966(st)) != class_1269.field_5811) return;
            // Damage is only the attack-damage attribute here, with none of vanilla's cooldown
            // scaling, critical hits, enchantment bonus or knockback.
            st.method_5643(sw.method_48963().method_48802(sp), (float) sp.method_45325(class_5134.field_23721));
            return;
        }
        class_3965 hit = crosshairBlock();
        if (hit.method_17783() == class_239.class_240.field_1333) return;
        class_2338 pos = hit.method_17777();
        if (AttackBlockCallback.EVENT.invoker().interact(sp, sw, class_1268.field_5808, pos, class_2350.field_11036) != class_1269.field_5811) return;
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(sw, sp, pos, sw.method_8320(pos), null)) return;
        // The block turns to air at once here, with no mining progress, drops or Fabric AFTER
        // break event, unlike vanilla.
        sw.method_8501(pos, class_2680.AIR);
    }

    public void use() {
        class_3222 sp = serverPlayer();
        class_3218 sw = sp.method_51469();
        class_1268 hand = class_1268.field_5808;
        class_1297 target = crosshairEntity();
        if (target != null) {
            class_1297 st = serverEntity(target);
            if (st != null) {
                class_1269 r = UseEntityCallback.EVENT.invoker().interact(sp, sw, hand, st, new class_3966(st));
                if (r != class_1269.field_5811) return;
                if (st.method_5688(sp, hand) != class_1269.field_5811) return;
            }
        } else {
            class_3965 hit = crosshairBlock();
            if (hit.method_17783() != class_239.class_240.field_1333
                    && UseBlockCallback.EVENT.invoker().interact(sp, sw, hand, hit) != class_1269.field_5811) return;
        }
        // Unlike vanilla, neither the targeted block's own use action nor the item's use-on-block
        // step runs; only the item's plain use follows.
        class_1271<class_1799> r = UseItemCallback.EVENT.invoker().interact(sp, sw, hand);
        if (r.method_5467() != class_1269.field_5811) return;
        class_1799 stack = sp.method_5998(hand);
        if (stack.method_7960()) return;
        class_1271<class_1799> used = stack.method_7909().method_7836(sw, sp, hand);
        sp.method_6122(hand, used.method_5466());
    }

    // ---------------------------------------------------------------- input lines

    /** Runs one input line and returns what it prints (status only). */
    public String exec(String line) {
        if (line.isEmpty() || line.startsWith("#")) return "";
        String[] a = line.split("\\s+");
        switch (a[0]) {
            case "key" -> { class_304.onKeyPressed(key(a[1])); class_304.setKeyPressed(key(a[1]), false); }
            case "hold" -> class_304.setKeyPressed(key(a[1]), true);
            case "release" -> class_304.setKeyPressed(key(a[1]), false);
            case "turn" -> client.field_1724.method_5872(Double.parseDouble(a[1]), Double.parseDouble(a[2]));
            case "attack" -> attack();
            case "use" -> use();
            case "click" -> {
                mouseX = (int) Double.parseDouble(a[1]);
                mouseY = (int) Double.parseDouble(a[2]);
                if (client.field_1755 != null) client.field_1755.method_25402(mouseX, mouseY, 0);
            }
            case "tick" -> { int n = a.length > 1 ? Integer.parseInt(a[1]) : 1; for (int i = 0; i < n; i++) tick(); }
            case "status" -> { return status(); }
            default -> {
                if (line.startsWith("/")) server.executeCommand(serverPlayer(), line.substring(1));
                else chat.add("Unknown input: " + line);
            }
        }
        return "";
    }

    /** GLFW key code of a key name: letters, digits, SPACE, LEFT_SHIFT, LEFT_CONTROL, ESCAPE... */
    public static int key(String name) {
        int code = class_3675.keyCode(name);
        if (code < 0) throw new IllegalArgumentException("Unknown key " + name);
        return code;
    }

    /** What the screen shows. */
    public String status() {
        StringBuilder s = new StringBuilder();
        class_746 me = client.field_1724;
        if (me == null) {
            s.append("not in game\n");
        } else {
            class_243 v = me.method_18798();
            s.append(String.format(Locale.ROOT, "pos %.2f %.2f %.2f  yaw %.1f pitch %.1f  onGround %s%n", me.method_23317(), me.method_23318(),
                    me.method_23321(), me.method_36454(), me.method_36455(), me.method_24828()));
            s.append(String.format(Locale.ROOT, "velocity %.3f %.3f %.3f  speed %.2f b/s  health %.1f/%.1f%n", v.field_1352, v.field_1351, v.field_1350,
                    ClientState.bps, me.method_6032(), me.method_6063()));
            s.append(String.format(Locale.ROOT, "state speedster %s level %d phase %d/%d slow %d/%d stop %d/%d relic %d/%d bolt %d xp %d skills %d%n",
                    ClientState.speedster, ClientState.level, ClientState.phase, ClientState.phaseCd, ClientState.slow, ClientState.slowCd,
                    ClientState.stop, ClientState.stopCd, ClientState.relic, ClientState.relicCd, ClientState.boltCd, ClientState.xp, ClientState.skills));
            s.append("effects");
            for (class_1293 e : me.method_6088().values())
                s.append(' ').append(class_7923.field_41174.method_10221(e.method_5579().comp_349())).append(' ').append(e.method_5584()).append('/').append(e.method_5578());
            s.append('\n');
            s.append("entities");
            for (class_1297 e : client.field_1687.entities())
                if (e != me) s.append(String.format(Locale.ROOT, " %s#%d@%.1f,%.1f,%.1f", e.method_5864(), e.method_5628(), e.method_23317(), e.method_23318(), e.method_23321()));
            s.append('\n');
        }
        for (String m : chat) s.append("message ").append(m).append('\n');
        chat.clear();
        for (String snd : client.method_1483().takeLog()) s.append("sound ").append(snd).append('\n');
        if (hud != null) {
            s.append("hud texts ").append(hud.texts).append('\n');
            s.append("hud textures ").append(hud.textures).append('\n');
            s.append("hud items");
            for (class_332.Item i : hud.items)
                s.append(' ').append(class_7923.field_41178.method_10221(i.stack().method_7909())).append('@').append(i.x()).append(',').append(i.y());
            s.append('\n');
        }
        s.append("vertices ").append(vertices.counts()).append('\n');
        s.append(String.format(Locale.ROOT, "camera roll %.3f%n", camera.roll()));
        if (client.field_1755 != null) {
            s.append("screen ").append(client.field_1755.getClass().getSimpleName());
            for (class_339 w : client.field_1755.widgets)
                s.append(" [").append(w.getClass().getSimpleName()).append(' ').append(w.method_46426()).append(',').append(w.method_46427())
                        .append(w.field_22764 ? "" : " hidden").append(']');
            s.append('\n');
        }
        return s.toString().trim();
    }
}
