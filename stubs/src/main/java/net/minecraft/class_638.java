// Stand-in for Minecraft's ClientWorld (class_638): the client's copies of entities, ticked through tickEntity.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_638 extends class_1937 {
    private final class_310 client;
    private final Map<Integer, class_1297> entities = new LinkedHashMap<>();

    public class_638(class_310 client, Map<class_2338, class_2680> blocks) {
        super(true, blocks);
        this.client = client;
    }

    @Override
    public List<class_1297> entities() { return new ArrayList<>(entities.values()); }

    public class_1297 method_8469(int id) { return entities.get(id); }

    public void method_53875(class_1297 entity) { entities.put(entity.method_5628(), entity); }

    public void method_2945(int id) { entities.remove(id); }

    public void setTime(long time, long timeOfDay) { this.time = time; this.timeOfDay = timeOfDay; }

    @Override
    public List<class_1657> method_18456() {
        List<class_1657> out = new ArrayList<>();
        for (class_1297 e : entities.values()) if (e instanceof class_1657 p) out.add(p);
        return out;
    }

    /** The client's entity tick: every entity but the client's own player (the client ticks it first), through tickEntity. */
    public void method_18116() {
        for (class_1297 e : entities()) if (e != client.field_1724 && !e.method_31481()) method_18646(e);
    }

    public void tickPlayer(class_746 player) {
        player.field_6012++;
        player.method_5773();
    }

    public void method_18646(class_1297 entity) {
        entity.field_6012++;
        entity.method_5773();
    }

    /** Vanilla plays a world sound on the client only when the client's own player made it. */
    @Override
    public void method_43128(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        if (source == client.field_1724)
            client.method_1483().method_4873(new class_1109(sound, category, volume, pitch, field_9229, x, y, z));
    }

    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        client.particles.addParticle(effect, x, y, z, vx, vy, vz);
    }
}
