// Stand-in for Minecraft's LivingEntity (class_1309): health, attributes, status effects, equipment, damage and plain travel.
package net.minecraft;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    private final class_5131 attributes;
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;
    public int field_6008;
    public float field_6283, field_6220;
    public float field_6250, field_6212, field_6227;
    protected boolean field_6282;
    private class_1309 attacker;
    private int attackerTime;
    private boolean dead;
    public float limbAngle, limbDistance;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = class_5132.DEFAULTS.get(type);
        this.attributes = new class_5131(defaults != null ? defaults : method_26827().method_26866());
        this.health = method_6063();
    }

    public static class_5132.class_5133 method_26827() {
        return class_5132.method_26861().method_26867(class_5134.field_23716).method_26867(class_5134.field_23718)
                .method_26867(class_5134.field_23719).method_26867(class_5134.field_23724).method_26867(class_5134.field_47761)
                .method_26867(class_5134.field_49079).method_26867(class_5134.field_23728);
    }

    // ---- attributes ----
    public class_5131 method_6127() { return attributes; }
    public class_1324 method_5996(class_6880<class_1320> attribute) { return attributes.method_26842(attribute); }
    public double method_45325(class_6880<class_1320> attribute) { return attributes.method_45327(attribute); }
    @Override public float method_49476() { return (float) method_45325(class_5134.field_47761); }

    // ---- health ----
    public float method_6032() { return health; }
    public void method_6033(float health) { this.health = class_3532.method_15363(health, 0, method_6063()); }
    public float method_6063() { return (float) method_45325(class_5134.field_23716); }
    @Override public boolean method_5805() { return super.method_5805() && health > 0; }

    // ---- status effects ----
    public boolean method_6059(class_6880<class_1291> effect) { return effects.containsKey(effect); }
    public class_1293 method_6112(class_6880<class_1291> effect) { return effects.get(effect); }
    public Map<class_6880<class_1291>, class_1293> method_6088() { return effects; }
    public boolean method_6092(class_1293 effect) {
        class_1293 old = effects.get(effect.method_5579());
        // A weaker effect is refused, but an equal or stronger one replaces the old one outright,
        // even with a shorter duration. Vanilla only extends an effect of the same amplifier when
        // the new duration is longer, and it keeps a longer weaker effect hidden under a stronger
        // one.
        if (old != null && old.method_5578() > effect.method_5578()) return false;
        effects.put(effect.method_5579(), effect);
        return true;
    }
    public boolean method_6016(class_6880<class_1291> effect) { return effects.remove(effect) != null; }

    // ---- equipment ----
    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }
    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }
    public class_1799 method_6047() { return method_6118(class_1304.field_6173); }
    public class_1799 method_6079() { return method_6118(class_1304.field_6171); }
    public class_1799 method_5998(class_1268 hand) { return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171); }
    public void method_6122(class_1268 hand, class_1799 stack) { method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack); }

    // ---- combat ----
    public class_1309 method_6065() { return attacker; }

    /** Damage as vanilla: asks Fabric's ALLOW_DAMAGE, then lowers health and sets hurt time and attacker; dies at 0. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().field_9236 || dead || health <= 0) return false;
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        // The full amount comes off health on every call. There are no invulnerability ticks, no
        // armour, no resistance and no blocking, all of which vanilla applies first.
        method_6033(health - amount);
        field_6008 = 10;
        if (source.method_5529() instanceof class_1309 l) { attacker = l; attackerTime = 100; }
        if (health <= 0) method_6078(source);
        return true;
    }

    public void method_6078(class_1282 source) {
        if (dead) return;
        dead = true;
        // The entity is removed at once, without vanilla's loot, experience drops or death
        // animation ticks.
        method_31472();
    }

    /** Knockback away from (x, z) with the given strength, as vanilla. */
    public void method_6005(double strength, double x, double z) {
        strength *= 1.0 - method_45325(class_5134.field_23718);
        if (strength <= 0) return;
        class_243 v = method_18798();
        class_243 push = new class_243(x, 0, z).method_1029().method_1021(strength);
        method_18800(v.field_1352 / 2 - push.field_1352, method_24828() ? Math.min(0.4, v.field_1351 / 2 + strength) : v.field_1351,
                v.field_1350 / 2 - push.field_1350);
        field_6037 = true;
    }

    @Override
    protected void method_5747(float fallDistance) {
        double safe = method_45325(class_5134.field_49079);
        float damage = (float) Math.ceil(fallDistance - safe);
        if (damage > 0 && !method_37908().field_9236)
            method_5643(method_37908().method_48963().method_48827(), damage);
    }

    // ---- ticking ----
    @Override
    public void method_5773() {
        super.method_5773();
        field_6220 = field_6283;
        if (field_6008 > 0) field_6008--;
        if (attackerTime > 0 && --attackerTime == 0) attacker = null;
        for (Iterator<class_1293> it = effects.values().iterator(); it.hasNext(); )
            if (!it.next().tickDuration()) it.remove();
        if (!method_5805()) return;
        method_6007();
    }

    /** Movement: travel with the entity's input when this side moves it. */
    public void method_6007() {
        if (!movesHere()) return;
        field_6250 *= 0.98f; field_6212 *= 0.98f;
        method_6091(new class_243(field_6212, field_6227, field_6250));
        double mx = method_23317() - field_6014, mz = method_23321() - field_5969;
        float dist = (float) Math.sqrt(mx * mx + mz * mz);
        limbDistance += (Math.min(1.0f, dist * 4.0f) - limbDistance) * 0.4f;
        limbAngle += limbDistance;
        if (dist > 0.01) field_6283 = (float) (Math.atan2(mz, mx) * 57.2957763671875) - 90.0f;
    }

    /** Whether this side runs the entity's physics: the server for mobs, the client for its own player. */
    protected boolean movesHere() { return !method_37908().field_9236; }

    public void method_6043() {
        class_243 v = method_18798();
        method_18800(v.field_1352, method_45325(class_5134.field_23728), v.field_1350);
        if (method_5624()) {
            float f = method_36454() * 0.017453292F;
            method_18799(method_18798().method_1031(-class_3532.method_15374(f) * 0.2, 0, class_3532.method_15362(f) * 0.2));
        }
    }

    /** Plain vanilla-like travel: input accelerates, gravity and drag apply, then move. */
    public void method_6091(class_243 input) {
        if (field_6282 && method_24828()) method_6043();
        boolean ground = method_24828();
        double speed = ground ? method_45325(class_5134.field_23719) * (method_5624() ? 1.3 : 1.0) : 0.02;
        class_243 accel = movementInput(input, speed); // the input already carries tickMovement's 0.98
        method_18799(method_18798().method_1019(accel));
        method_5784(class_1313.field_6308, method_18798());
        class_243 v = method_18798();
        // Ground drag is fixed at 0.546, vanilla's value for a block of slipperiness 0.6. Vanilla
        // takes the drag from the block underfoot, so ice slides there but not here, and it uses
        // separate water and lava movement, which this travel lacks.
        double drag = ground ? 0.546 : 0.91; // friction from where the move started, as vanilla
        double vy = method_5740() ? v.field_1351 : v.field_1351 - 0.08;
        method_18800(v.field_1352 * drag, vy * 0.98, v.field_1350 * drag);
    }

    private class_243 movementInput(class_243 input, double speed) {
        double len = input.method_1027();
        if (len < 1.0E-7) return class_243.field_1353;
        class_243 v = (len > 1.0 ? input.method_1029() : input).method_1021(speed);
        float s = class_3532.method_15374(method_36454() * 0.017453292F), c = class_3532.method_15362(method_36454() * 0.017453292F);
        return new class_243(v.field_1352 * c - v.field_1350 * s, 0, v.field_1350 * c + v.field_1352 * s);
    }

    public void method_6100(boolean jumping) { this.field_6282 = jumping; }

    public void method_5930(float forward) { this.field_6250 = forward; }
    public void method_5938(float sideways) { this.field_6212 = sideways; }

    @Override
    public void method_5652(class_2487 nbt) { nbt.method_10548("Health", health); }

    @Override
    public void method_5749(class_2487 nbt) { if (nbt.method_10545("Health")) health = nbt.method_10583("Health"); }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {}
}
