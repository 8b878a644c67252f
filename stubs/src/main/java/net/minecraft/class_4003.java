// Stand-in for Minecraft's SpriteBillboardParticle (class_4003).
package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/** A camera-facing square showing one sprite. */
public abstract class class_4003 extends class_703 {
    protected class_1058 sprite;
    /** half-size in blocks */
    protected float scale;

    protected class_4003(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
        this.scale = 0.1F * (field_3840.method_43057() * 0.5F + 0.5F) * 2F;
    }

    protected class_4003(class_638 world, double x, double y, double z, double vx, double vy, double vz) {
        super(world, x, y, z, vx, vy, vz);
        this.scale = 0.1F * (field_3840.method_43057() * 0.5F + 0.5F) * 2F;
    }

    /** setSprite */
    protected void method_18141(class_1058 sprite) {
        this.sprite = sprite;
    }

    /** setSprite: a random sprite of the provider */
    protected void method_18140(class_4002 provider) {
        method_18141(provider.method_18139(field_3840));
    }

    @Override
    public class_703 method_3087(float scale) {
        this.scale *= scale;
        return super.method_3087(scale);
    }

    @Override
    public void method_3074(class_4588 vc, class_4184 camera, float tickDelta) {
        class_243 cam = camera.method_19326();
        float px = (float) (prevX + (x - prevX) * tickDelta - cam.field_1352);
        float py = (float) (prevY + (y - prevY) * tickDelta - cam.field_1351);
        float pz = (float) (prevZ + (z - prevZ) * tickDelta - cam.field_1350);
        Quaternionf rot = new Quaternionf(camera.method_23767());
        float angle = field_3857 + (field_3839 - field_3857) * tickDelta;
        if (angle != 0F) rot.rotateZ(angle);
        int light = method_3068(tickDelta);
        int color = (int) (field_3841 * 255) << 24 | (int) (red * 255) << 16 | (int) (green * 255) << 8 | (int) (blue * 255);
        // UVs are fixed 0 to 1 and the sprite is never read, unlike Minecraft, which maps the
        // corners to the sprite's atlas region.
        float[][] corners = {{-1, -1, 1, 1}, {-1, 1, 1, 0}, {1, 1, 0, 0}, {1, -1, 0, 1}};
        for (float[] c : corners) {
            Vector3f v = rot.transform(new Vector3f(c[0], c[1], 0F)).mul(scale).add(px, py, pz);
            vc.method_22912(v.x, v.y, v.z).method_22913(c[2], c[3]).method_39415(color).method_60803(light);
        }
    }
}
