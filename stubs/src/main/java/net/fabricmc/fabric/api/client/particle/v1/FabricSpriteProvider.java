// Stand-in for Fabric API's FabricSpriteProvider: the sprites of one particle type.
package net.fabricmc.fabric.api.client.particle.v1;

import net.minecraft.class_1058;
import net.minecraft.class_2396;
import net.minecraft.class_4002;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

public final class FabricSpriteProvider implements class_4002 {
    private final class_2396<?> type;

    FabricSpriteProvider(class_2396<?> type) { this.type = type; }

    @Override
    public class_1058 method_18139(class_5819 random) {
        return new class_1058(class_7923.field_41180.method_10221(type));
    }
}
