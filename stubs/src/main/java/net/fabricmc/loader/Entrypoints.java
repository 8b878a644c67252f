// Stand-in for Fabric Loader's entrypoint invocation: runs fabric.mod.json's "main" then "client" entrypoints, once per JVM.
package net.fabricmc.loader;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

/**
 * Reads a single fabric.mod.json and builds each main entrypoint, then each client one, through
 * its no-arg constructor. Unlike Fabric Loader, it ignores adapters and Class::member values. It
 * marks itself loaded before running, so a failed load is never retried.
 */
public final class Entrypoints {
    private static boolean loaded;

    private Entrypoints() {}

    /** Loads the mod the first time it is called; later calls do nothing (also after a failure). */
    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        JsonObject entrypoints = readModJson().getAsJsonObject("entrypoints");
        for (String name : names(entrypoints, "main"))
            create(name, ModInitializer.class).onInitialize();
        for (String name : names(entrypoints, "client"))
            create(name, ClientModInitializer.class).onInitializeClient();
    }

    private static ClassLoader loader() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        return cl != null ? cl : ClassLoader.getSystemClassLoader();
    }

    /** fabric.mod.json from the classpath; the loader agent reads its mixin configs from it too. */
    public static JsonObject readModJson() {
        try (InputStream in = loader().getResourceAsStream("fabric.mod.json")) {
            if (in == null) throw new IllegalStateException("fabric.mod.json is not on the classpath");
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read fabric.mod.json", e);
        }
    }

    private static java.util.List<String> names(JsonObject entrypoints, String key) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (entrypoints == null || !entrypoints.has(key)) return out;
        JsonArray array = entrypoints.getAsJsonArray(key);
        for (JsonElement e : array)
            out.add(e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString());
        return out;
    }

    private static <T> T create(String className, Class<T> type) {
        try {
            return Class.forName(className, true, loader()).asSubclass(type).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create entrypoint " + className, e);
        }
    }
}
