// Stand-in for Fabric API's FabricSpriteProvider: the sprites of one particle type, named by its particles/<name>.json.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.Assets;
import net.minecraft.class_1058;
import net.minecraft.class_1921;
import net.minecraft.class_2396;
import net.minecraft.class_2960;
import net.minecraft.class_4002;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

public final class FabricSpriteProvider implements class_4002 {
    private final List<class_1058> sprites = new ArrayList<>();

    /** Reads the type's definition; each texture it lists is textures/particle/<name>.png of its namespace. */
    FabricSpriteProvider(class_2396<?> type) {
        class_2960 id = class_7923.field_41180.method_10221(type);
        JsonObject def = Assets.json(class_2960.method_60655(id.method_12836(), "particles/" + id.method_12832() + ".json"));
        if (def == null || !def.has("textures")) return;
        for (JsonElement t : def.getAsJsonArray("textures")) {
            class_2960 tex = class_2960.method_60654(t.getAsString());
            class_1921.textureExists(class_2960.method_60655(tex.method_12836(), "textures/particle/" + tex.method_12832() + ".png"));
            sprites.add(new class_1058(tex));
        }
    }

    /** A random one of the type's sprites; the missing sprite when it has none. */
    @Override
    public class_1058 method_18139(class_5819 random) {
        if (sprites.isEmpty()) return new class_1058(class_2960.method_60655("minecraft", "missingno"));
        return sprites.get(random.method_43048(sprites.size()));
    }
}
