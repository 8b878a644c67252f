// Stand-in for Minecraft's ServerWorld (class_3218): the server's entities, ticking, sounds and particles sent to clients.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final List<class_1297> entities = new ArrayList<>();
    /** Sounds played and particles spawned this tick, for the clients. */
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<ParticleEvent> particles = new ArrayList<>();

    public record SoundEvent(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {}

    public record ParticleEvent(class_2394 effect, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {}

    public class_3218(MinecraftServer server, Map<class_2338, class_2680> blocks) {
        super(false, blocks);
        this.server = server;
    }

    public MinecraftServer method_8503() { return server; }

    @Override
    public List<class_1297> entities() { return entities; }

    public Iterable<class_1297> method_27909() { return new ArrayList<>(entities); }

    @Override
    public List<class_3222> method_18456() {
        List<class_3222> out = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_3222 p) out.add(p);
        return out;
    }

    /**
     * Always true here, while Minecraft's spawnEntity returns false when the entity cannot be
     * added.
     */
    public boolean method_8649(class_1297 entity) {
        entity.setWorld(this);
        entities.add(entity);
        return true;
    }

    /** One world tick: time advances, mobs may despawn, each entity ticks through tickEntity, removed ones go. */
    public void method_18765() {
        time++;
        if (server.method_3767().method_8355(class_1928.field_19396)) timeOfDay++;
        for (class_1297 e : new ArrayList<>(entities)) {
            if (!e.method_31481() && e instanceof class_1308 mob) mob.method_5982();
            if (!e.method_31481()) method_18762(e);
        }
        entities.removeIf(class_1297::method_31481);
    }

    public void method_18762(class_1297 entity) {
        entity.field_6012++;
        entity.method_5773();
    }

    @Override
    public void method_43128(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new SoundEvent(source, x, y, z, sound, category, volume, pitch));
    }

    /**
     * Returns count here, while Minecraft's spawnParticles returns how many players the particles
     * were sent to.
     */
    public <T extends class_2394> int method_14199(T effect, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new ParticleEvent(effect, x, y, z, count, dx, dy, dz, speed));
        return count;
    }
}
