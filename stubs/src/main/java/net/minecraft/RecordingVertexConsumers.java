// Stand-in for Minecraft's VertexConsumerProvider.Immediate: nothing is drawn; vertices are recorded per render layer.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RecordingVertexConsumers implements class_4597 {
    /** One recorded vertex: final position, ARGB colour, uv, packed light. */
    public record Vertex(float x, float y, float z, int color, float u, float v, int light) {}

    private final Map<String, Buffer> buffers = new LinkedHashMap<>();

    @Override
    public class_4588 getBuffer(class_1921 layer) {
        return buffers.computeIfAbsent(layer.name(), n -> new Buffer());
    }

    /** Vertices per render layer name, in first-use order. */
    public Map<String, Integer> counts() {
        Map<String, Integer> out = new LinkedHashMap<>();
        buffers.forEach((name, b) -> out.put(name, b.vertices.size()));
        return out;
    }

    /** The vertices recorded for a layer name (empty if none). */
    public List<Vertex> vertices(String layer) {
        Buffer b = buffers.get(layer);
        return b == null ? List.of() : b.vertices;
    }

    /** Forgets everything (start of a frame). */
    public void reset() {
        buffers.clear();
    }

    /** Builds each vertex from its attribute calls; a new vertex(...) call finishes the previous one. */
    private static final class Buffer implements class_4588 {
        final List<Vertex> vertices = new ArrayList<>();
        private float x, y, z, u, v;
        private int color = -1, light;

        private void update() {
            vertices.set(vertices.size() - 1, new Vertex(x, y, z, color, u, v, light));
        }

        @Override
        public class_4588 method_22912(float x, float y, float z) {
            this.x = x; this.y = y; this.z = z;
            color = -1; u = v = 0; light = 0;
            vertices.add(new Vertex(x, y, z, color, u, v, light));
            return this;
        }

        @Override
        public class_4588 method_1336(int r, int g, int b, int a) {
            color = (a & 255) << 24 | (r & 255) << 16 | (g & 255) << 8 | (b & 255);
            if (!vertices.isEmpty()) update();
            return this;
        }

        @Override
        public class_4588 method_22913(float u, float v) {
            this.u = u; this.v = v;
            if (!vertices.isEmpty()) update();
            return this;
        }

        @Override
        public class_4588 method_60796(int u, int v) {
            return this; // the overlay is not recorded
        }

        @Override
        public class_4588 method_22921(int blockLight, int skyLight) {
            light = blockLight | skyLight << 16;
            if (!vertices.isEmpty()) update();
            return this;
        }

        @Override
        public class_4588 method_22914(float x, float y, float z) {
            return this; // normals are not recorded
        }
    }
}
