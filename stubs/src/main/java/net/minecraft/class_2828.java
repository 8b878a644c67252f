// Stand-in for Minecraft's PlayerMoveC2SPacket (class_2828): the client player's position, look and ground flag.
package net.minecraft;

public class class_2828 {
    public final double x, y, z;
    public final float yaw, pitch;
    public final boolean onGround;

    public class_2828(double x, double y, double z, float yaw, float pitch, boolean onGround) {
        this.x = x; this.y = y; this.z = z;
        this.yaw = yaw; this.pitch = pitch;
        this.onGround = onGround;
    }
}
