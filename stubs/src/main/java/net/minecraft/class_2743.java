// Stand-in for Minecraft's EntityVelocityUpdateS2CPacket (class_2743): an entity's id and velocity.
package net.minecraft;

public class class_2743 {
    private final int id;
    private final class_243 velocity;

    public class_2743(class_1297 entity) {
        this.id = entity.method_5628();
        this.velocity = entity.method_18798();
    }

    public int method_11818() { return id; }
    public class_243 velocity() { return velocity; }
}
