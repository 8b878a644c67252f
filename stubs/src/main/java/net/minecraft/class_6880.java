// Stand-in for Minecraft's RegistryEntry (class_6880).
package net.minecraft;

/** A holder of a registered value. */
public interface class_6880<T> {
    /** value */
    T comp_349();

    /** The holder a registry gives out for each registered value; equal when the values are. */
    final class class_6883<T> implements class_6880<T> {
        private final T value;
        private final class_2960 id;

        class_6883(T value, class_2960 id) {
            this.value = value;
            this.id = id;
        }

        public T comp_349() { return value; }

        @Override
        public boolean equals(Object o) { return o instanceof class_6880<?> h && h.comp_349() == value; }

        @Override
        public int hashCode() { return System.identityHashCode(value); }

        @Override
        public String toString() { return "Reference{" + id + "=" + value + "}"; }
    }
}
