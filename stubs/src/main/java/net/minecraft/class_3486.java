// Stand-in for Minecraft's FluidTags (class_3486).
package net.minecraft;

public final class class_3486 {
    public static final Tag field_15517 = new Tag("water");

    public record Tag(String name) {}

    private class_3486() {}
}
