// Stand-in for Minecraft's resource manager: the JSON resources (item models, particle definitions) under assets/ on the classpath.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public final class Assets {
    private static final Map<class_2960, Optional<JsonObject>> JSON = new ConcurrentHashMap<>();

    private Assets() {}

    /** The JSON object at assets/<ns>/<path>, read once; null when it is missing or unreadable, which is logged. */
    public static JsonObject json(class_2960 id) {
        return JSON.computeIfAbsent(id, Assets::read).orElse(null);
    }

    private static Optional<JsonObject> read(class_2960 id) {
        InputStream in = Assets.class.getClassLoader().getResourceAsStream("assets/" + id.method_12836() + "/" + id.method_12832());
        if (in == null) {
            System.err.println("Missing resource " + id);
            return Optional.empty();
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return Optional.of(new JsonParser().parse(r).getAsJsonObject()); // Gson 2.2
        } catch (Exception e) {
            System.err.println("Couldn't read " + id + ": " + e);
            return Optional.empty();
        }
    }
}
