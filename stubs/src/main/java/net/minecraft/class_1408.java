// Stand-in for Minecraft's EntityNavigation (class_1408): no pathfinding here, the mob walks straight at its goal.
package net.minecraft;

public class class_1408 {
    private final class_1308 mob;
    private class_1297 targetEntity;
    private class_243 goal;
    private double speed;

    public class_1408(class_1308 mob) { this.mob = mob; }

    public boolean method_6335(class_1297 entity, double speed) {
        this.targetEntity = entity;
        this.goal = entity.method_19538();
        this.speed = speed;
        return true;
    }

    public boolean method_6337(double x, double y, double z, double speed) {
        this.targetEntity = null;
        this.goal = new class_243(x, y, z);
        this.speed = speed;
        return true;
    }

    public void method_6340() { goal = null; targetEntity = null; mob.method_5930(0); }

    public boolean method_6357() { return goal == null; }

    /** Turns toward the goal and sets forward input; arrives within half a block. */
    void tick() {
        if (goal == null) return;
        if (targetEntity != null) goal = targetEntity.method_19538();
        double dx = goal.field_1352 - mob.method_23317(), dz = goal.field_1350 - mob.method_23321();
        if (dx * dx + dz * dz < 0.25) { method_6340(); return; }
        mob.method_36456((float) (Math.atan2(dz, dx) * 57.2957763671875) - 90.0f);
        mob.method_5930((float) speed);
        if (mob.field_5976 && mob.method_24828()) mob.method_6043();
    }
}
