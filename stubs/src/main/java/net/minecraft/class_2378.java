// Stand-in for Minecraft's Registry (class_2378).
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** A named registry: ids to values, in registration order. */
public class class_2378<T> implements Iterable<T> {
    private final class_2960 key;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    public class_2378(class_2960 key) { this.key = key; }

    /** register: adds the value under the id and returns it. */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.add(id, entry);
        return entry;
    }

    /** registerReference: adds the value and returns its holder. */
    public static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T entry) {
        return registry.add(id, entry);
    }

    private class_6880.class_6883<T> add(class_2960 id, T entry) {
        if (byId.containsKey(id)) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + key);
        if (ids.containsKey(entry)) throw new IllegalStateException("Adding duplicate value '" + entry + "' to registry " + key);
        class_6880.class_6883<T> holder = new class_6880.class_6883<>(entry, id);
        byId.put(id, entry);
        ids.put(entry, id);
        return holder;
    }

    /** getId: null for an unregistered value. */
    public class_2960 method_10221(T value) { return ids.get(value); }

    /** get: null for an unknown id. */
    public T method_10223(class_2960 id) { return byId.get(id); }

    @Override
    public Iterator<T> iterator() { return java.util.Collections.unmodifiableCollection(byId.values()).iterator(); }

    @Override
    public String toString() { return "Registry[" + key + "]"; }
}
