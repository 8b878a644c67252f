// Stand-in for Minecraft's ModelPart (class_630).
package net.minecraft;

import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Quaternionf;

/** A posed model part with one box (drawn as one quad) and named children. */
public final class class_630 {
    /** pivot x, y, z in model pixels */
    public float field_3657, field_3656, field_3655;
    /** pitch, yaw, roll in radians */
    public float field_3654, field_3675, field_3674;
    public boolean visible = true;
    /** min x, y, z then max x, y, z in pixels relative to the pivot; null for a part with no box */
    private final float[] box;
    private final Map<String, class_630> children;

    public class_630(float[] box, Map<String, class_630> children) {
        this.box = box;
        this.children = children;
    }

    public class_630 child(String name) {
        class_630 c = children.get(name);
        if (c == null) throw new NoSuchElementException("Can't find part " + name);
        return c;
    }

    /** copyTransform: pivot and angles of another part */
    public void method_17138(class_630 other) {
        field_3654 = other.field_3654;
        field_3675 = other.field_3675;
        field_3674 = other.field_3674;
        field_3657 = other.field_3657;
        field_3656 = other.field_3656;
        field_3655 = other.field_3655;
    }

    /** rotate: move to the pivot (pixels to blocks), then turn Z, Y, X */
    public void method_22703(class_4587 matrices) {
        matrices.method_46416(field_3657 / 16F, field_3656 / 16F, field_3655 / 16F);
        if (field_3654 != 0F || field_3675 != 0F || field_3674 != 0F) {
            matrices.method_22907(new Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
        }
    }

    /** render: this part's quad then its children, through the part's transform */
    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        if (!visible) return;
        matrices.method_22903();
        method_22703(matrices);
        if (box != null) {
            // the box's front face (-Z), one quad
            class_4587.class_4665 e = matrices.method_23760();
            float x0 = box[0] / 16F, y0 = box[1] / 16F, z0 = box[2] / 16F, x1 = box[3] / 16F, y1 = box[4] / 16F;
            float[][] corners = {{x1, y0, 0, 0}, {x0, y0, 1, 0}, {x0, y1, 1, 1}, {x1, y1, 0, 1}};
            for (float[] c : corners) {
                vertices.method_56824(e, c[0], c[1], z0).method_39415(color).method_22913(c[2], c[3])
                        .method_22922(overlay).method_60803(light).method_60831(e, 0F, 0F, -1F);
            }
        }
        for (class_630 c : children.values()) c.method_22699(matrices, vertices, light, overlay, color);
        matrices.method_22909();
    }
}
