// Stand-in for Minecraft's EntityModelLayers (class_5602).
package net.minecraft;

/**
 * Only four of vanilla's many model layers exist in this stub.
 */
public final class class_5602 {
    /** PLAYER */
    public static final class_5601 field_27577 = layer("player", "main");
    /** PLAYER_INNER_ARMOR */
    public static final class_5601 field_27579 = layer("player", "inner_armor");
    /** PLAYER_OUTER_ARMOR */
    public static final class_5601 field_27580 = layer("player", "outer_armor");
    /** PLAYER_SLIM */
    public static final class_5601 field_27581 = layer("player_slim", "main");

    private static class_5601 layer(String id, String name) {
        return new class_5601(class_2960.method_60655("minecraft", id), name);
    }

    private class_5602() {}
}
