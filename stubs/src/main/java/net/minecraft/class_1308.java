// Stand-in for Minecraft's MobEntity (class_1308): target, navigation, look control, persistence and melee attack.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    private final class_1408 navigation = new class_1408(this);
    private final class_1333 lookControl = new class_1333(this);
    private class_1309 target;
    private boolean persistent;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 method_26828() {
        return class_1309.method_26827().method_26868(class_5134.field_23717, 16.0).method_26867(class_5134.field_23721);
    }

    public class_1408 method_5942() { return navigation; }
    public class_1333 method_5988() { return lookControl; }
    public class_1309 method_5968() { return target; }
    public void method_5980(class_1309 target) { this.target = target; }
    public void method_5971() { persistent = true; }
    public boolean method_5974(double distanceSquared) { return true; }

    /** checkDespawn: a mob that is not persistent and may despawn goes once every player is past 128 blocks (vanilla's immediate range). */
    public void method_5982() {
        if (persistent) return;
        double nearest = Double.MAX_VALUE;
        for (class_1657 p : method_37908().method_18456()) nearest = Math.min(nearest, p.method_5858(this));
        if (nearest != Double.MAX_VALUE && nearest > 128 * 128 && method_5974(nearest)) method_31472();
    }

    /** Equipment drop chances: no mob drops items in the stand-in, so there is nothing to weigh. */
    public void method_5946(class_1304 slot, float chance) {}

    /** Mobs take the player's interaction through interactMob. */
    @Override
    public final class_1269 method_5688(class_1657 player, class_1268 hand) { return method_5992(player, hand); }

    public class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    /** Hits the target with ATTACK_DAMAGE, as vanilla's melee attack. */
    public boolean method_6121(class_1297 target) {
        float damage = (float) method_45325(class_5134.field_23721);
        boolean hit = target.method_5643(method_37908().method_48963().method_48812(this), damage);
        if (hit && target instanceof class_1309 l) {
            float yaw = method_36454() * 0.017453292F;
            l.method_6005(0.4, class_3532.method_15374(yaw), -class_3532.method_15362(yaw));
        }
        return hit;
    }

    @Override
    public void method_6007() {
        if (!method_37908().field_9236) {
            navigation.tick();
            lookControl.tick();
        }
        super.method_6007();
    }
}
