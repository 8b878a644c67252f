// Stand-in for Minecraft's TrackedData (class_2940).
package net.minecraft;

/** A data-tracker slot: its id within the entity class and its value handler. */
public class class_2940<T> {
    private final int id;
    private final class_2941<T> handler;

    public class_2940(int id, class_2941<T> handler) {
        this.id = id;
        this.handler = handler;
    }

    /** getId */
    public int method_12713() { return id; }

    /** The value handler. */
    public class_2941<T> handler() { return handler; }

    @Override
    public boolean equals(Object o) { return o instanceof class_2940<?> d && d.id == id; }

    @Override
    public int hashCode() { return id; }

    @Override
    public String toString() { return "<entity data: " + id + ">"; }
}
