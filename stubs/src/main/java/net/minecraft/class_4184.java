// Stand-in for Minecraft's Camera (class_4184).
package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class class_4184 {
    private final Quaternionf rotation = new Quaternionf();
    private class_243 pos = class_243.field_1353;

    /** Follows an entity's eyes, looking along its yaw and pitch (called each frame). */
    public void update(class_1297 entity) {
        pos = entity.method_33571();
        method_19325(entity.method_36454(), entity.method_36455());
    }

    /** setRotation: yaw about Y, then pitch about X (Minecraft's yaw 0 looks toward +Z) */
    protected void method_19325(float yaw, float pitch) {
        rotation.rotationYXZ((float) Math.PI - yaw * (float) (Math.PI / 180.0), -pitch * (float) (Math.PI / 180.0), 0F);
    }

    /** getRotation (live: changes to it turn the camera) */
    public Quaternionf method_23767() {
        return rotation;
    }

    /** getPos */
    public class_243 method_19326() {
        return pos;
    }

    /** Roll about the view axis in radians, read back from the rotation. */
    public float roll() {
        return rotation.getEulerAnglesYXZ(new Vector3f()).z;
    }
}
