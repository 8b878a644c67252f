// Stand-in for Minecraft's DamageTypeTags (class_8103).
package net.minecraft;

public final class class_8103 {
    public static final Tag field_42242 = new Tag("bypasses_invulnerability");
    public static final Tag field_42250 = new Tag("is_fall");

    /**
     * Vanilla uses a TagKey instead.
     */
    public record Tag(String name) {}

    private class_8103() {}
}
