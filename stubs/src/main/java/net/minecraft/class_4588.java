// Stand-in for Minecraft's VertexConsumer (class_4588).
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Takes vertices one attribute at a time; a vertex starts with a vertex(...) call. */
public interface class_4588 {
    /** vertex(x, y, z) in final coordinates */
    class_4588 method_22912(float x, float y, float z);

    /** color(r, g, b, a) */
    class_4588 method_1336(int red, int green, int blue, int alpha);

    /** texture(u, v) */
    class_4588 method_22913(float u, float v);

    /** overlay(u, v) */
    class_4588 method_60796(int u, int v);

    /** light(u, v) */
    class_4588 method_22921(int u, int v);

    /** normal(x, y, z) */
    class_4588 method_22914(float x, float y, float z);

    /** vertex transformed by a position matrix */
    default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector3f v = matrix.transformPosition(x, y, z, new Vector3f());
        return method_22912(v.x, v.y, v.z);
    }

    /** vertex transformed by a matrix stack entry */
    default class_4588 method_56824(class_4587.class_4665 pose, float x, float y, float z) {
        return method_22918(pose.method_23761(), x, y, z);
    }

    /** color from packed ARGB */
    default class_4588 method_39415(int argb) {
        return method_1336(argb >> 16 & 255, argb >> 8 & 255, argb & 255, argb >>> 24);
    }

    /** overlay from packed UV */
    default class_4588 method_22922(int overlay) {
        return method_60796(overlay & 0xFFFF, overlay >> 16 & 0xFFFF);
    }

    /** light from packed block/sky light */
    default class_4588 method_60803(int light) {
        return method_22921(light & 0xFFFF, light >> 16 & 0xFFFF);
    }

    /** normal transformed by a matrix stack entry's normal matrix */
    default class_4588 method_60831(class_4587.class_4665 pose, float x, float y, float z) {
        Vector3f n = pose.method_23762().transform(x, y, z, new Vector3f());
        if (n.lengthSquared() > 0) n.normalize();
        return method_22914(n.x, n.y, n.z);
    }
}
