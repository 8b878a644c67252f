// Stand-in for Minecraft's Entity (class_1297): position, plain physics, data tracker, NBT and Fabric attachments.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    private static int nextId = 1;

    private final class_1299<?> type;
    private class_1937 world;
    private int id = nextId++;
    private UUID uuid = UUID.randomUUID();
    protected final class_2945 field_6011;
    private double x, y, z;
    public double field_6014, field_6036, field_5969;
    private float yaw, pitch;
    private class_243 velocity = class_243.field_1353;
    private class_238 box;
    private boolean onGround;
    public boolean field_5976;
    public boolean field_5960;
    public float field_6017;
    public int field_6012;
    public boolean field_6037;
    private boolean noGravity;
    private boolean removed;
    private boolean sneaking, sprinting, invisible;
    private class_2561 customName;
    private boolean customNameVisible;
    private double walked, nextStep = 1.5;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        this.method_5693(builder);
        this.field_6011 = builder.method_56911();
        method_5814(0, 0, 0);
    }

    protected abstract void method_5693(class_2945.class_9222 builder);

    protected abstract void method_5749(class_2487 nbt);

    protected abstract void method_5652(class_2487 nbt);

    public class_1299<?> method_5864() { return type; }

    public class_2945 method_5841() { return field_6011; }

    public class_1937 method_37908() { return world; }

    public void setWorld(class_1937 world) { this.world = world; }

    public MinecraftServer method_5682() { return world instanceof class_3218 sw ? sw.method_8503() : null; }

    public int method_5628() { return id; }

    public void method_5838(int id) { this.id = id; }

    public UUID method_5667() { return uuid; }

    public void method_5826(UUID uuid) { this.uuid = uuid; }

    public class_5819 method_59922() { return world.field_9229; }

    // ---- position and rotation ----
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }
    /**
     * Eye height is always 85% of the type's height. Vanilla lets a type set its own eye height,
     * so a player's eyes sit at 1.62 there but at 1.53 (1.8 × 0.85) here.
     */
    public float method_5751() { return type.method_17686() * 0.85f; }
    public class_243 method_33571() { return new class_243(x, y + method_5751(), z); }
    public float method_17682() { return type.method_17686(); }
    public class_238 method_5829() { return box; }

    public void method_5814(double x, double y, double z) {
        this.x = x; this.y = y; this.z = z;
        double w = type.method_17685() / 2.0;
        this.box = new class_238(x - w, y, z - w, x + w, y + type.method_17686(), z + w);
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        this.field_6014 = x; this.field_6036 = y; this.field_5969 = z;
        method_36456(yaw);
        method_36457(pitch);
    }

    public class_243 method_30950(float delta) {
        return new class_243(class_3532.method_16436(delta, field_6014, x), class_3532.method_16436(delta, field_6036, y),
                class_3532.method_16436(delta, field_5969, z));
    }

    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = class_3532.method_15363(pitch, -90f, 90f); }

    /** Look direction from pitch and yaw, as vanilla. */
    public class_243 method_5720() { return rotationVector(pitch, yaw); }
    /**
     * The tick delta is ignored here; vanilla blends the previous and current pitch and yaw by it.
     */
    public class_243 method_5828(float delta) { return method_5720(); }

    protected static class_243 rotationVector(float pitch, float yaw) {
        float p = pitch * 0.017453292F, w = -yaw * 0.017453292F;
        float cw = class_3532.method_15362(w), sw = class_3532.method_15374(w);
        float cp = class_3532.method_15362(p), sp = class_3532.method_15374(p);
        return new class_243(sw * cp, -sp, cw * cp);
    }

    /** Mouse look: 0.15 degrees per unit, as vanilla. */
    public void method_5872(double cursorDeltaX, double cursorDeltaY) {
        method_36457(pitch + (float) cursorDeltaY * 0.15f);
        method_36456(yaw + (float) cursorDeltaX * 0.15f);
    }

    public double method_5739(class_1297 other) { return Math.sqrt(method_5858(other)); }

    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    // ---- velocity ----
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 v) { this.velocity = v; }
    public void method_18800(double vx, double vy, double vz) { this.velocity = new class_243(vx, vy, vz); }
    public boolean method_24828() { return onGround; }
    public void method_24830(boolean onGround) { this.onGround = onGround; }
    public boolean method_5740() { return noGravity; }
    public void method_5875(boolean noGravity) { this.noGravity = noGravity; }

    // ---- state ----
    public boolean method_5805() { return !removed; }
    public boolean method_31481() { return removed; }
    public void method_31472() { removed = true; }
    public boolean method_5715() { return sneaking; }
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }
    public boolean method_5624() { return sprinting; }
    public void method_5728(boolean sprinting) { this.sprinting = sprinting; }
    public boolean method_5767() { return invisible; }
    public boolean method_7325() { return false; }
    public boolean method_16914() { return customName != null; }
    public boolean method_5732() { return true; }
    public boolean method_5863() { return true; }
    /**
     * Only the block at the feet and the one half a block up are checked; vanilla tests fluid over
     * the whole bounding box during its base tick.
     */
    public boolean method_5799() { return fluidAt(method_24515()) || fluidAt(class_2338.method_49637(x, y + 0.5, z)); }

    private boolean fluidAt(class_2338 pos) {
        return world.method_8316(pos).method_15767(class_3486.field_15517);
    }

    public class_2561 method_5797() { return customName != null ? customName : class_2561.method_43471(type.method_5882()); }
    public class_2561 method_5476() { return customName; }
    public void method_5665(class_2561 name) { this.customName = name; }
    public void method_5880(boolean visible) { this.customNameVisible = visible; }

    // ---- attachments (Fabric's AttachmentTarget) ----
    @SuppressWarnings("unchecked")
    public <A> A getAttachedOrElse(AttachmentType<A> type, A defaultValue) {
        return attachments.containsKey(type) ? (A) attachments.get(type) : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public <A> A setAttached(AttachmentType<A> type, A value) {
        return (A) (value == null ? attachments.remove(type) : attachments.put(type, value));
    }

    public Map<AttachmentType<?>, Object> attachments() { return attachments; }

    // ---- ticking and moving ----
    public void method_5773() {
        // A tick only records the previous position; vanilla's base tick also updates water state,
        // fire and portals, none of which run here.
        field_6014 = x; field_6036 = y; field_5969 = z;
    }

    public boolean method_5643(class_1282 source, float amount) { return false; }

    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        // The sound category is fixed and silent entities still play, unlike vanilla, which skips
        // silent entities and asks the entity for its category.
        world.method_43128(null, x, y, z, sound, class_3419.field_15254, volume, pitch);
    }

    /** Moves by the movement clipped against blocks; sets onGround and horizontalCollision; fall and step bookkeeping. */
    public void method_5784(class_1313 type, class_243 movement) {
        if (field_5960) {
            method_5814(x + movement.field_1352, y + movement.field_1351, z + movement.field_1350);
            return;
        }
        class_243 m = method_17835(movement);
        method_5814(x + m.field_1352, y + m.field_1351, z + m.field_1350);
        boolean hx = m.field_1352 != movement.field_1352, hz = m.field_1350 != movement.field_1350;
        boolean vertical = m.field_1351 != movement.field_1351;
        field_5976 = hx || hz;
        onGround = vertical && movement.field_1351 < 0;
        if (vertical || hx || hz)
            velocity = new class_243(hx ? 0 : velocity.field_1352, vertical ? 0 : velocity.field_1351, hz ? 0 : velocity.field_1350);
        method_5623(m.field_1351, onGround);
        if (onGround) {
            walked += Math.sqrt(m.field_1352 * m.field_1352 + m.field_1350 * m.field_1350);
            if (walked > nextStep) {
                nextStep = walked + 1.5;
                class_2338 below = class_2338.method_49637(x, y - 0.2, z);
                method_5712(below, world.method_8320(below));
            }
        }
    }

    /** Fall bookkeeping: distance grows while falling; landing hands it to method_5747. */
    protected void method_5623(double heightDifference, boolean onGround) {
        if (onGround) {
            if (field_6017 > 0) method_5747(field_6017);
            field_6017 = 0;
        } else if (heightDifference < 0) {
            field_6017 -= (float) heightDifference;
        }
    }

    /** Landing after a fall of the given distance. */
    protected void method_5747(float fallDistance) {}

    /** Clips the movement against the blocks' boxes: Y, then X, then Z; steps up as far as the step height allows. */
    protected class_243 method_17835(class_243 movement) {
        class_243 m = clip(box, movement);
        double step = method_49476();
        if (step > 0 && (onGround || movement.field_1351 < 0 && m.field_1351 != movement.field_1351)
                && (m.field_1352 != movement.field_1352 || m.field_1350 != movement.field_1350)) {
            class_243 up = clip(box, new class_243(movement.field_1352, step, movement.field_1350));
            class_238 raised = box.method_989(0, up.field_1351, 0);
            class_243 flat = clip(raised, new class_243(movement.field_1352, 0, movement.field_1350));
            class_243 down = clip(raised.method_989(flat.field_1352, 0, flat.field_1350), new class_243(0, -up.field_1351 + movement.field_1351, 0));
            if (flat.method_37268() > m.method_37268())
                return new class_243(flat.field_1352, up.field_1351 + down.field_1351, flat.field_1350);
        }
        return m;
    }

    public float method_49476() { return 0.0f; }

    private class_243 clip(class_238 box, class_243 movement) {
        List<class_238> blocks = world.method_20812(this, box.method_18804(movement));
        double dy = movement.field_1351, dx = movement.field_1352, dz = movement.field_1350;
        for (class_238 b : blocks) dy = offsetY(b, box, dy);
        box = box.method_989(0, dy, 0);
        // X is always clipped before Z; vanilla clips Z first when the Z movement is larger, and
        // also collides with the world border and solid entities, which are not checked here.
        for (class_238 b : blocks) dx = offsetX(b, box, dx);
        box = box.method_989(dx, 0, 0);
        for (class_238 b : blocks) dz = offsetZ(b, box, dz);
        return new class_243(dx, dy, dz);
    }

    private static double offsetY(class_238 b, class_238 me, double d) {
        if (me.field_1320 <= b.field_1323 || me.field_1323 >= b.field_1320 || me.field_1324 <= b.field_1321 || me.field_1321 >= b.field_1324) return d;
        if (d > 0 && me.field_1325 <= b.field_1322) return Math.min(d, b.field_1322 - me.field_1325);
        if (d < 0 && me.field_1322 >= b.field_1325) return Math.max(d, b.field_1325 - me.field_1322);
        return d;
    }

    private static double offsetX(class_238 b, class_238 me, double d) {
        if (me.field_1325 <= b.field_1322 || me.field_1322 >= b.field_1325 || me.field_1324 <= b.field_1321 || me.field_1321 >= b.field_1324) return d;
        if (d > 0 && me.field_1320 <= b.field_1323) return Math.min(d, b.field_1323 - me.field_1320);
        if (d < 0 && me.field_1323 >= b.field_1320) return Math.max(d, b.field_1320 - me.field_1323);
        return d;
    }

    private static double offsetZ(class_238 b, class_238 me, double d) {
        if (me.field_1325 <= b.field_1322 || me.field_1322 >= b.field_1325 || me.field_1320 <= b.field_1323 || me.field_1323 >= b.field_1320) return d;
        if (d > 0 && me.field_1324 <= b.field_1321) return Math.min(d, b.field_1321 - me.field_1324);
        if (d < 0 && me.field_1321 >= b.field_1324) return Math.max(d, b.field_1324 - me.field_1321);
        return d;
    }

    /** The footstep sound of the block stepped on. */
    protected void method_5712(class_2338 pos, class_2680 state) {
        if (state.method_26215()) return;
        // The same sound plays whatever the block; vanilla plays the step sound of the block's own
        // sound group.
        method_5783(class_3417.field_14621, 0.15f, 1.0f);
    }

    // ---- NBT ----
    public class_2487 method_5647(class_2487 nbt) {
        // Position and rotation go under separate X, Y, Z, Yaw and Pitch keys rather than
        // vanilla's Pos and Rotation lists, and velocity and fall distance are not saved, so this
        // data does not follow vanilla's layout.
        nbt.method_10549("X", x); nbt.method_10549("Y", y); nbt.method_10549("Z", z);
        nbt.method_10548("Yaw", yaw); nbt.method_10548("Pitch", pitch);
        nbt.method_25927("UUID", uuid);
        // The name is stored as plain text, where vanilla stores it as serialized JSON text.
        if (customName != null) nbt.method_10582("CustomName", customName.getString());
        class_2487 att = new class_2487();
        attachments.forEach((t, v) -> {
            if (t.isPersistent()) att.putObject(t.identifier().toString(), encode(t, v));
        });
        nbt.method_10566("fabric:attachments", att);
        method_5652(nbt);
        return nbt;
    }

    @SuppressWarnings("unchecked")
    private static <A> Object encode(AttachmentType<A> t, Object v) { return t.persistenceCodec().encode((A) v); }

    public void method_5651(class_2487 nbt) {
        method_5808(nbt.method_10574("X"), nbt.method_10574("Y"), nbt.method_10574("Z"), nbt.method_10583("Yaw"), nbt.method_10583("Pitch"));
        if (nbt.method_25928("UUID")) uuid = nbt.method_25926("UUID");
        if (nbt.method_10545("CustomName")) customName = class_2561.method_43470(nbt.method_10558("CustomName"));
        class_2487 att = nbt.method_10562("fabric:attachments");
        for (var t : net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry.TYPES.values()) {
            if (t.isPersistent() && att.method_10545(t.identifier().toString()))
                attachments.put(t, t.persistenceCodec().decode(att.getObject(t.identifier().toString())));
        }
        method_5749(nbt);
    }
}
