// Stand-in for Minecraft's LookControl (class_1333): turns the mob toward an entity while it isn't walking somewhere.
package net.minecraft;

public class class_1333 {
    private final class_1308 mob;
    private class_1297 lookAt;

    public class_1333(class_1308 mob) { this.mob = mob; }

    public void method_6226(class_1297 entity, float maxYawChange, float maxPitchChange) { this.lookAt = entity; }

    void tick() {
        if (lookAt == null) return;
        if (mob.method_5942().method_6357()) {
            double dx = lookAt.method_23317() - mob.method_23317(), dz = lookAt.method_23321() - mob.method_23321();
            mob.method_36456((float) (Math.atan2(dz, dx) * 57.2957763671875) - 90.0f);
        }
        lookAt = null;
    }
}
