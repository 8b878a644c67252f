// Stand-in for Minecraft's DataTracker (class_2945).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** An entity's tracked values, indexed by their slot ids. */
public class class_2945 {
    private static final Map<Class<?>, Integer> LAST_IDS = new HashMap<>();

    private final class_1297 trackedEntity;
    private final Entry<?>[] entries;

    private class_2945(class_1297 trackedEntity, Entry<?>[] entries) {
        this.trackedEntity = trackedEntity;
        this.entries = entries;
    }

    /** registerData: the next free id for the class, after those of its superclasses. */
    public static synchronized <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) {
        int id;
        if (LAST_IDS.containsKey(entityClass)) {
            id = LAST_IDS.get(entityClass) + 1;
        } else {
            int parent = -1;
            for (Class<?> c = entityClass; c != null && c != Object.class; c = c.getSuperclass()) {
                if (LAST_IDS.containsKey(c)) {
                    parent = LAST_IDS.get(c);
                    break;
                }
            }
            id = parent + 1;
        }
        if (id > 254) throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
        LAST_IDS.put(entityClass, id);
        return new class_2940<>(id, handler);
    }

    private <T> Entry<T> entry(class_2940<T> data) {
        int id = data.method_12713();
        @SuppressWarnings("unchecked")
        Entry<T> e = id < entries.length ? (Entry<T>) entries[id] : null;
        if (e == null) throw new IllegalArgumentException("Data value id not found: " + id + " in " + trackedEntity);
        return e;
    }

    /** get */
    public <T> T method_12789(class_2940<T> data) { return entry(data).value; }

    /** set */
    public <T> void method_12778(class_2940<T> data, T value) { entry(data).value = value; }

    /** Copies every value of another tracker of the same entity class into this one (client copies). */
    public void copyValuesFrom(class_2945 other) {
        for (int i = 0; i < entries.length && i < other.entries.length; i++)
            if (entries[i] != null && other.entries[i] != null) copy(other.entries[i], i);
    }

    @SuppressWarnings("unchecked")
    private <T> void copy(Entry<T> from, int i) {
        ((Entry<T>) entries[i]).value = from.data.handler().copy(from.value);
    }

    private static final class Entry<T> {
        final class_2940<T> data;
        /**
         * Set replaces this value directly, so unlike Minecraft's DataTracker no dirty flag is
         * kept and the entity's onTrackedDataSet is never called.
         */
        T value;

        Entry(class_2940<T> data, T value) {
            this.data = data;
            this.value = value;
        }
    }

    /** DataTracker.Builder: collects each slot's default value. */
    public static class class_9222 {
        private final class_1297 entity;
        private final Entry<?>[] entries = new Entry<?>[255];

        public class_9222(class_1297 entity) { this.entity = entity; }

        /** add */
        public <T> class_9222 method_56912(class_2940<T> data, T value) {
            int id = data.method_12713();
            if (entries[id] != null) throw new IllegalArgumentException("Duplicate id value for " + id + "!");
            entries[id] = new Entry<>(data, value);
            return this;
        }

        /** build: every id from 0 up must be filled. */
        public class_2945 method_56911() {
            // The tracker's length ends at the first gap, so trailing ids the entity never added
            // go unnoticed here, while Minecraft sizes its builder from the registered ids and
            // throws.
            int n = 0;
            while (n < entries.length && entries[n] != null) n++;
            for (int i = n; i < entries.length; i++)
                if (entries[i] != null) throw new IllegalStateException("Entity " + entity.getClass() + " has not defined synched data value " + n);
            return new class_2945(entity, java.util.Arrays.copyOf(entries, n));
        }
    }
}
