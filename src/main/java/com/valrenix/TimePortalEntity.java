/*
 * Short-lived entity with no synced data that counts its own ticks and is removed by the server
 * once the count reaches LIFE; the count is saved and restored, so a reloaded portal resumes its
 * remaining lifetime.
 */
package com.valrenix;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2945;

/** Short-lived time-portal visual entity; removes itself after LIFE ticks. */
public class TimePortalEntity extends class_1297 {
    public static final int LIFE = 28;
    public int ticks;

    public TimePortalEntity(class_1299<?> type, class_1937 level) {
        super(type, level);
        this.field_5960 = true;
        this.method_5875(true);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {}

    @Override
    public void method_5773() {
        super.method_5773();
        ticks++;
        // Only the server removes it; clients keep counting and rely on that removal.
        if (!this.method_37908().field_9236 && ticks >= LIFE) method_31472();
    }

    @Override
    public boolean method_5732() { return false; }

    @Override
    public boolean method_5863() { return false; }

    @Override
    protected void method_5749(class_2487 tag) { ticks = tag.method_10550("Ticks"); }

    @Override
    protected void method_5652(class_2487 tag) { tag.method_10569("Ticks", ticks); }
}
