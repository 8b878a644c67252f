// Stand-in for Minecraft's ParticleType (class_2396).
package net.minecraft;

/** A registered kind of particle. */
public abstract class class_2396<T extends class_2394> {
    private final boolean alwaysSpawn;

    protected class_2396(boolean alwaysSpawn) { this.alwaysSpawn = alwaysSpawn; }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41180.method_10221(this);
        return id != null ? id.toString() : super.toString();
    }
}
