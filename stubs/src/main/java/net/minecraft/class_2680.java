// Stand-in for Minecraft's BlockState (class_2680): air, a solid block or water.
package net.minecraft;

public final class class_2680 {
    public static final class_2680 AIR = new class_2680("air");
    public static final class_2680 STONE = new class_2680("stone");
    public static final class_2680 WATER = new class_2680("water");

    private final String name;

    private class_2680(String name) { this.name = name; }

    public static class_2680 byName(String name) {
        String n = name.startsWith("minecraft:") ? name.substring(10) : name;
        return switch (n) {
            case "air" -> AIR;
            case "water" -> WATER;
            default -> n.equals("stone") ? STONE : new class_2680(n);
        };
    }

    /**
     * Only AIR counts as air here, while Minecraft also treats cave air and void air as air.
     */
    public boolean method_26215() { return this == AIR; }
    public boolean method_26212() { return this != AIR && this != WATER; }
    public class_3610 method_26227() { return this == WATER ? class_3610.WATER_SOURCE : class_3610.EMPTY; }
    public String name() { return name; }
    @Override public String toString() { return "minecraft:" + name; }
}
