// Stand-in for Minecraft's ZombieEntity (class_1642): targets the nearest player within 16 blocks and walks to hit it.
package net.minecraft;

public class class_1642 extends class_1314 {
    private int attackCooldown;

    public class_1642(class_1299<? extends class_1642> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 method_26940() {
        // Only speed and attack damage are set in this stub; Minecraft's zombie attributes also
        // give a 35-block follow range and 2 armour.
        return class_1308.method_26828().method_26868(class_5134.field_23719, 0.23).method_26868(class_5134.field_23721, 3.0);
    }

    @Override
    public void method_5773() {
        if (!method_37908().field_9236 && method_5805()) {
            class_1309 t = method_5968();
            if (t == null || !t.method_5805() || t.method_5739(this) > 16) {
                method_5980(null);
                double best = 16 * 16;
                for (class_1657 p : method_37908().method_18456())
                    if (p.method_5805() && !p.method_7325() && p.method_5858(this) < best) { best = p.method_5858(this); method_5980(p); }
            }
            t = method_5968();
            if (attackCooldown > 0) attackCooldown--;
            if (t != null) {
                method_5942().method_6335(t, 1.0);
                if (method_5739(t) < 1.5 && attackCooldown <= 0) { method_6121(t); attackCooldown = 20; }
            }
        }
        super.method_5773();
    }
}
