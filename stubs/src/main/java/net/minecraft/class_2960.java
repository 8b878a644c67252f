// Stand-in for Minecraft's Identifier (class_2960).
package net.minecraft;

/** A namespaced id, "namespace:path". */
public final class class_2960 {
    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        // The + rejects an empty namespace, which Minecraft's per-character check lets through.
        if (!namespace.matches("[a-z0-9_.-]+"))
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in namespace of location: " + namespace + ":" + path);
        if (!path.matches("[a-z0-9/._-]*"))
            throw new IllegalArgumentException("Non [a-z0-9/._-] character in path of location: " + namespace + ":" + path);
        this.namespace = namespace;
        this.path = path;
    }

    /** of(namespace, path) */
    public static class_2960 method_60655(String namespace, String path) { return new class_2960(namespace, path); }

    /** of("ns:path"); the namespace defaults to minecraft. */
    public static class_2960 method_60654(String id) {
        int i = id.indexOf(':');
        return i < 0 ? new class_2960("minecraft", id) : new class_2960(i == 0 ? "minecraft" : id.substring(0, i), id.substring(i + 1));
    }

    /** getPath */
    public String method_12832() { return path; }

    /** getNamespace */
    public String method_12836() { return namespace; }

    @Override
    public boolean equals(Object o) { return o instanceof class_2960 i && i.namespace.equals(namespace) && i.path.equals(path); }

    @Override
    public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

    @Override
    public String toString() { return namespace + ":" + path; }
}
