// Stand-in for Minecraft's World (class_1937): the shared block map, time, entity queries, collisions and raycasts.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1922 {
    public final boolean field_9236;
    public final class_5819 field_9229 = class_5819.method_43047();
    /** Blocks by position; both worlds of the game share one map. Absent means air. */
    protected final Map<class_2338, class_2680> blocks;
    private final class_2874 dimension = new class_2874(true);
    private final class_8109 damageSources = new class_8109();
    protected long time, timeOfDay;

    protected class_1937(boolean isClient, Map<class_2338, class_2680> blocks) {
        this.field_9236 = isClient;
        this.blocks = blocks;
    }

    public abstract List<? extends class_1297> entities();

    public abstract List<? extends class_1657> method_18456();

    public long method_8510() { return time; }
    public long method_8532() { return timeOfDay; }
    public void method_29199(long timeOfDay) { this.timeOfDay = timeOfDay; }
    public class_2874 method_8597() { return dimension; }
    public class_8109 method_48963() { return damageSources; }
    public class_5819 method_8409() { return field_9229; }

    @Override
    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2680.AIR); }

    @Override
    public class_3610 method_8316(class_2338 pos) { return method_8320(pos).method_26227(); }

    /**
     * This always returns true and has no height limit, unlike Minecraft's setBlockState, which
     * returns false for positions outside the world and also updates neighbouring blocks.
     */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        if (state.method_26215()) blocks.remove(pos); else blocks.put(pos.method_10062(), state);
        return true;
    }

    /** The boxes of the solid blocks that the box touches: one 1x1x1 box per solid block. */
    public List<class_238> method_20812(class_1297 entity, class_238 box) {
        // Every solid block counts as a full 1x1x1 cube here, unlike Minecraft, which uses each
        // block's own collision shape, such as a slab's half height.
        List<class_238> out = new ArrayList<>();
        int x0 = (int) Math.floor(box.field_1323), x1 = (int) Math.floor(box.field_1320);
        int y0 = (int) Math.floor(box.field_1322), y1 = (int) Math.floor(box.field_1325);
        int z0 = (int) Math.floor(box.field_1321), z1 = (int) Math.floor(box.field_1324);
        for (int x = x0; x <= x1; x++)
            for (int y = y0; y <= y1; y++)
                for (int z = z0; z <= z1; z++) {
                    if (!method_8320(new class_2338(x, y, z)).method_26212()) continue;
                    class_238 b = new class_238(x, y, z, x + 1, y + 1, z + 1);
                    if (b.method_994(box)) out.add(b);
                }
        return out;
    }

    /** Steps along the segment to the first solid block. */
    public class_3965 method_17742(class_3959 ctx) {
        class_243 d = ctx.end.method_1020(ctx.start);
        double len = d.method_1033();
        // The segment is sampled every 1/16 block rather than walked block by block as in
        // Minecraft, so the hit point can lie up to that far inside the block, and only the
        // context's start and end are read.
        int steps = Math.max(1, (int) Math.ceil(len * 16));
        for (int i = 0; i <= steps; i++) {
            class_243 p = ctx.start.method_1019(d.method_1021(i / (double) steps));
            class_2338 pos = class_2338.method_49637(p.field_1352, p.field_1351, p.field_1350);
            if (method_8320(pos).method_26212()) return new class_3965(p, pos, false);
        }
        return new class_3965(ctx.end, class_2338.method_49637(ctx.end.field_1352, ctx.end.field_1351, ctx.end.field_1350), true);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : entities())
            if (type.isInstance(e) && e.method_5805() && e.method_5829().method_994(box) && predicate.test(type.cast(e)))
                out.add(type.cast(e));
        return out;
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        return method_8390(class_1297.class, box, e -> e != except && predicate.test(e));
    }

    public abstract void method_43128(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch);
}
