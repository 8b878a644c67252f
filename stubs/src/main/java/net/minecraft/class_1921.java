// Stand-in for Minecraft's RenderLayer (class_1921).
package net.minecraft;

import java.net.URL;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** A named render layer; the texture id is part of the name. Layers are interned by name. */
public class class_1921 {
    private static final Map<String, class_1921> LAYERS = new ConcurrentHashMap<>();
    private static final Set<class_2960> MISSING = new HashSet<>();

    private final String name;

    private class_1921(String name) {
        this.name = name;
    }

    private static class_1921 of(String kind, class_2960 texture) {
        textureExists(texture);
        return LAYERS.computeIfAbsent(kind + "(" + texture + ")", class_1921::new);
    }

    /** entityTranslucent */
    public static class_1921 method_23580(class_2960 texture) {
        return of("entity_translucent", texture);
    }

    /** entityCutoutNoCull */
    public static class_1921 method_23578(class_2960 texture) {
        return of("entity_cutout_no_cull", texture);
    }

    /** eyes: full-bright additive layer */
    public static class_1921 method_23026(class_2960 texture) {
        return of("eyes", texture);
    }

    public static class_1921 armorCutoutNoCull(class_2960 texture) {
        return of("armor_cutout_no_cull", texture);
    }

    /** The layer a particle texture sheet draws into. */
    public static class_1921 particleSheet(String sheet) {
        return LAYERS.computeIfAbsent("particle(" + sheet + ")", class_1921::new);
    }

    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    /** Looks the texture up at assets/<ns>/<path> on the classpath; a missing one is logged once. Vanilla's are all
     *  accepted (its assets are not part of the stand-in). */
    public static boolean textureExists(class_2960 id) {
        if (id.method_12836().equals("minecraft")) return true;
        URL url = class_1921.class.getClassLoader().getResource("assets/" + id.method_12836() + "/" + id.method_12832());
        if (url == null) {
            synchronized (MISSING) {
                if (MISSING.add(id)) System.err.println("Missing texture " + id);
            }
        }
        return url != null;
    }
}
