// Stand-in for Minecraft's SoundSystem (class_1140). Audio is recorded, not played.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class class_1140 {
    /** Sound ids defined per namespace by the `assets/<ns>/sounds.json` files on the classpath; a listed file that is missing is logged. */
    private final Map<String, Set<String>> defined = new HashMap<>();
    private final Set<String> warned = new HashSet<>();
    private final List<class_1113> playing = new ArrayList<>();
    /** History of sounds started and stopped ("play tachyon:zap", "stop tachyon:tachyon_loop"). */
    private final List<String> log = new ArrayList<>();

    /** Play; SoundSystemMixin injects at the head and may cancel. */
    public void method_4854(class_1113 sound) {
        class_2960 id = sound.method_4775();
        String key = id.method_12836() + ":" + id.method_12832();
        if (!isDefined(id.method_12836(), id.method_12832())) {
            if (warned.add(key)) System.err.println("Unable to play unknown soundEvent: " + key);
            return;
        }
        playing.add(sound);
        log.add("play " + key);
    }

    /** Stop one sound. */
    public void method_4870(class_1113 sound) {
        if (playing.remove(sound)) log.add("stop " + idOf(sound));
    }

    /** Stop every playing sound. */
    public void method_4881() {
        for (class_1113 s : playing) log.add("stop " + idOf(s));
        playing.clear();
    }

    /** Is playing. */
    public boolean method_4877(class_1113 sound) {
        return playing.contains(sound);
    }

    /** One sound-system tick: one-shot sounds have finished; repeating ones keep playing. */
    public void tick() {
        playing.removeIf(s -> !s.repeats());
    }

    /** Sounds currently playing. */
    public List<class_1113> playing() {
        return new ArrayList<>(playing);
    }

    /** The history since the last call, which is then cleared. */
    public List<String> takeLog() {
        List<String> out = new ArrayList<>(log);
        log.clear();
        return out;
    }

    private static String idOf(class_1113 s) {
        class_2960 id = s.method_4775();
        return id.method_12836() + ":" + id.method_12832();
    }

    /** minecraft: ids are all accepted (no vanilla sounds.json here); others must be in their namespace's files. */
    private boolean isDefined(String ns, String path) {
        if (ns.equals("minecraft")) return true;
        return defined.computeIfAbsent(ns, class_1140::load).contains(path);
    }

    private static Set<String> load(String ns) {
        Set<String> ids = new HashSet<>();
        try {
            Enumeration<URL> urls = class_1140.class.getClassLoader().getResources("assets/" + ns + "/sounds.json");
            while (urls.hasMoreElements()) {
                try (Reader r = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject o = new JsonParser().parse(r).getAsJsonObject(); // Gson 2.2
                    for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                        ids.add(e.getKey());
                        if (!e.getValue().getAsJsonObject().has("sounds")) continue;
                        for (JsonElement f : e.getValue().getAsJsonObject().getAsJsonArray("sounds")) {
                            class_2960 file = class_2960.method_60654(f.isJsonObject() ? f.getAsJsonObject().get("name").getAsString() : f.getAsString());
                            String path = "assets/" + file.method_12836() + "/sounds/" + file.method_12832() + ".ogg";
                            if (class_1140.class.getClassLoader().getResource(path) == null)
                                System.err.println("File " + file.method_12836() + ":sounds/" + file.method_12832() + ".ogg does not exist, cannot add it to event " + ns + ":" + e.getKey());
                        }
                    }
                }
            }
        } catch (Exception e) {
            System.err.println("Couldn't load sounds.json of " + ns + ": " + e);
        }
        return ids;
    }
}
