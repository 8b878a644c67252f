// Stand-in for Minecraft's MutableText (class_5250).
package net.minecraft;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Text with a literal or translatable content and a formatting list. */
public class class_5250 implements class_2561 {
    private static Map<String, String> language;
    /**
     * Vanilla's argument pattern can also match a lone % at the end of a string and then falls
     * back to the raw string, but this pattern leaves that % in place as plain text.
     */
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");

    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_124> formattings = new ArrayList<>();

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    /** formatted(Formatting) */
    public class_5250 method_27692(class_124 f) {
        formattings.add(f);
        return this;
    }

    /** formatted(Formatting...) */
    public class_5250 method_27695(class_124... fs) {
        Collections.addAll(formattings, fs);
        return this;
    }

    @Override
    public String getString() {
        return literal != null ? literal : translate(key, args);
    }

    /**
     * Vanilla's MutableText gives a debug description of its content, siblings and style here, not
     * the translated string.
     */
    @Override
    public String toString() { return getString(); }

    /** Formats the key's English translation (or the key itself) with %s / %n$s arguments. */
    private static String translate(String key, Object[] args) {
        // Translations always come from the merged English files, whatever language is selected,
        // unlike the vanilla client.
        String pattern = languageMap().getOrDefault(key, key);
        Matcher m = ARG.matcher(pattern);
        StringBuilder out = new StringBuilder();
        int next = 0, last = 0;
        while (m.find()) {
            out.append(pattern, last, m.start());
            last = m.end();
            if (m.group(2).equals("%")) {
                out.append('%');
                continue;
            }
            if (!m.group(2).equals("s")) return pattern; // vanilla: unsupported format, raw string
            int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            if (i < 0 || i >= args.length) return pattern;
            Object a = args[i];
            out.append(a instanceof class_2561 t ? t.getString() : String.valueOf(a));
        }
        out.append(pattern.substring(last));
        return out.toString();
    }

    /** Merges every assets/<namespace>/lang/en_us.json found on the classpath, once. */
    private static synchronized Map<String, String> languageMap() {
        if (language != null) return language;
        Map<String, String> map = new HashMap<>();
        List<URL> files = new ArrayList<>();
        try {
            ClassLoader cl = class_5250.class.getClassLoader();
            Enumeration<URL> roots = cl.getResources("assets");
            while (roots.hasMoreElements()) collect(roots.nextElement(), files);
            for (String entry : System.getProperty("java.class.path", "").split(java.io.File.pathSeparator)) {
                if (entry.endsWith(".jar") && Files.isRegularFile(Paths.get(entry)))
                    try (JarFile jar = new JarFile(entry)) {
                        scanJar(jar, "jar:" + Paths.get(entry).toUri() + "!/", files);
                    }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot list language files", e);
        }
        Gson gson = new Gson();
        List<String> seen = new ArrayList<>();
        for (URL f : files) {
            if (seen.contains(f.toString())) continue;
            seen.add(f.toString());
            try (InputStream in = f.openStream()) {
                JsonObject o = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
                for (Map.Entry<String, JsonElement> e : o.entrySet()) map.put(e.getKey(), e.getValue().getAsString());
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read language file " + f, e);
            }
        }
        language = map;
        return map;
    }

    private static void collect(URL assets, List<URL> out) throws Exception {
        if (assets.getProtocol().equals("file")) {
            try (Stream<Path> dirs = Files.list(Paths.get(assets.toURI()))) {
                for (Path d : (Iterable<Path>) dirs::iterator) {
                    Path f = d.resolve("lang/en_us.json");
                    if (Files.isRegularFile(f)) out.add(f.toUri().toURL());
                }
            }
        } else if (assets.getProtocol().equals("jar")) {
            JarURLConnection c = (JarURLConnection) assets.openConnection();
            c.setUseCaches(false);
            try (JarFile jar = c.getJarFile()) {
                scanJar(jar, "jar:" + c.getJarFileURL() + "!/", out);
            }
        }
    }

    private static void scanJar(JarFile jar, String base, List<URL> out) throws Exception {
        for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements(); ) {
            String name = en.nextElement().getName();
            if (name.matches("assets/[^/]+/lang/en_us\\.json")) out.add(new URL(base + name));
        }
    }
}
