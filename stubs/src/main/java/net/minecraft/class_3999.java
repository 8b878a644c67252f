// Stand-in for Minecraft's ParticleTextureSheet (class_3999).
package net.minecraft;

/** How a group of particles is drawn; here only its name, which names its render layer. */
public interface class_3999 {
    /** PARTICLE_SHEET_OPAQUE */
    class_3999 field_17829 = () -> "PARTICLE_SHEET_OPAQUE";

    String name();
}
