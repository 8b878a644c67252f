// Stand-in for Minecraft's ParticleManager (class_702): the client's live particles, built, ticked and expired.
package net.minecraft;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;

public class ParticleManager {
    /** A live particle with the id of its type. */
    public record Live(class_2960 type, class_703 particle) {}

    private final List<Live> live = new ArrayList<>();

    /** addParticle, in the client's world: built by the factory registered for the type (Fabric), else kept as a plain record. */
    public class_703 addParticle(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        class_2960 id = class_7923.field_41180.method_10221(effect.method_10295());
        class_703 p = create(effect, x, y, z, vx, vy, vz);
        if (p != null) live.add(new Live(id, p));
        return p;
    }

    @SuppressWarnings("unchecked")
    private <T extends class_2394> class_703 create(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        class_310 mc = class_310.method_1551();
        class_638 world = mc == null ? null : mc.field_1687;
        class_707<T> factory = ParticleFactoryRegistry.getInstance().factory((class_2396<T>) effect.method_10295());
        if (factory != null) return factory.method_3090((T) effect, world, x, y, z, vx, vy, vz);
        return new Recorded(world, x, y, z, vx, vy, vz);
    }

    /** Ticks every particle and drops the dead ones. */
    public void tick() {
        for (Iterator<Live> it = live.iterator(); it.hasNext(); ) {
            class_703 p = it.next().particle();
            if (p.method_3086()) p.method_3070();
            if (!p.method_3086()) it.remove();
        }
    }

    /** Writes every particle's geometry into the layer of its texture sheet. */
    public void render(class_4184 camera, float tickDelta, class_4597 vertexConsumers) {
        for (Live l : live) {
            class_703 p = l.particle();
            p.method_3074(vertexConsumers.getBuffer(class_1921.particleSheet(p.method_18122().name())), camera, tickDelta);
        }
    }

    public List<Live> live() {
        return List.copyOf(live);
    }

    /** Live particles per type id, in first-spawn order. */
    public Map<String, Integer> countsByType() {
        Map<String, Integer> out = new LinkedHashMap<>();
        for (Live l : live) out.merge(String.valueOf(l.type()), 1, Integer::sum);
        return out;
    }

    /** A vanilla particle: moves and expires like any particle but is not drawn. */
    private static final class Recorded extends class_703 {
        Recorded(class_638 world, double x, double y, double z, double vx, double vy, double vz) {
            super(world, x, y, z, vx, vy, vz);
            field_3847 = 20;
        }

        @Override
        public class_3999 method_18122() {
            return class_3999.field_17829;
        }

        @Override
        public void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta) {
            // recorded only: vanilla particle textures are not part of the stand-in
        }
    }
}
