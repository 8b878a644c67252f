// Stand-in for Minecraft's EntityRendererFactory (class_5617).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public interface class_5617<T extends class_1297> {
    /** create */
    class_897<T> method_32166(class_5618 ctx);

    /** What renderers are built with: model roots by layer and the model manager. */
    final class class_5618 {
        private final class_1092 modelManager = new class_1092();

        /** getPart: a fresh model root for a layer, with its named parts posed at rest */
        public class_630 method_32167(class_5601 layer) {
            // Only the player and slim player layers resolve in this stub, while vanilla resolves
            // any layer with registered model data. Vanilla parts also carry skin texture
            // coordinates, which these bare boxes lack.
            String model = layer.id().method_12832();
            if (!model.equals("player") && !model.equals("player_slim"))
                throw new IllegalArgumentException("No model for layer " + layer);
            boolean slim = model.equals("player_slim");
            Map<String, class_630> parts = new LinkedHashMap<>();
            switch (layer.name()) {
                case "main" -> {
                    biped(parts, 0F, slim);
                    parts.put("jacket", part(-4, 0, -2, 8, 12, 4, 0.25F, 0, 0, 0));
                    parts.put("right_sleeve", arm(true, 0.25F, slim));
                    parts.put("left_sleeve", arm(false, 0.25F, slim));
                    parts.put("right_pants", part(-2, 0, -2, 4, 12, 4, 0.25F, -1.9F, 12, 0));
                    parts.put("left_pants", part(-2, 0, -2, 4, 12, 4, 0.25F, 1.9F, 12, 0));
                }
                case "inner_armor" -> biped(parts, 0.5F, false);
                case "outer_armor" -> biped(parts, 1.0F, false);
                default -> throw new IllegalArgumentException("No model for layer " + layer);
            }
            return new class_630(null, parts);
        }

        /** getModelManager */
        public class_1092 method_48481() {
            return modelManager;
        }

        /** head, hat, body, arms and legs, grown by the dilation on every side */
        private static void biped(Map<String, class_630> parts, float d, boolean slim) {
            parts.put("head", part(-4, -8, -4, 8, 8, 8, d, 0, 0, 0));
            parts.put("hat", part(-4, -8, -4, 8, 8, 8, d + 0.5F, 0, 0, 0));
            parts.put("body", part(-4, 0, -2, 8, 12, 4, d, 0, 0, 0));
            parts.put("right_arm", arm(true, d, slim));
            parts.put("left_arm", arm(false, d, slim));
            parts.put("right_leg", part(-2, 0, -2, 4, 12, 4, d, -1.9F, 12, 0));
            parts.put("left_leg", part(-2, 0, -2, 4, 12, 4, d, 1.9F, 12, 0));
        }

        /** Arms are 4 px wide, 3 px on the slim model. */
        private static class_630 arm(boolean right, float d, boolean slim) {
            float w = slim ? 3 : 4;
            // Vanilla pivots slim arms at y 2.5 rather than 2.
            return part(right ? 1 - w : -1, -2, -2, w, 12, 4, d, right ? -5 : 5, 2, 0);
        }

        private static class_630 part(float x, float y, float z, float sx, float sy, float sz, float d,
                                      float px, float py, float pz) {
            class_630 p = new class_630(new float[]{x - d, y - d, z - d, x + sx + d, y + sy + d, z + sz + d}, Map.of());
            p.field_3657 = px;
            p.field_3656 = py;
            p.field_3655 = pz;
            return p;
        }
    }
}
