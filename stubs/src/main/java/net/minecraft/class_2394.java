// Stand-in for Minecraft's ParticleEffect (class_2394).
package net.minecraft;

/** A particle to spawn: its type plus any parameters. */
public interface class_2394 {
    /** getType */
    class_2396<?> method_10295();
}
