/*
 * Registers the temporal clone and time portal entity types. Only the clone gets default
 * attributes, and it gets them in init, which must run before any clone is created.
 */
package com.valrenix;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

public final class ModEntities {
    private ModEntities() {}

    /**
     * The hitbox is 0.6 wide and 1.8 tall, with a tracking range of 64 and an update every tick.
     */
    public static final class_1299<TemporalCloneEntity> TEMPORAL_CLONE = class_2378.method_10230(class_7923.field_41177,
            Tachyon.id("temporal_clone"),
            class_1299.class_1300.method_5903(TemporalCloneEntity::new, class_1311.field_6294)
                    .method_17687(0.6f, 1.8f)
                    .method_27299(64)
                    .method_27300(1)
                    .method_5905("tachyon:temporal_clone"));

    /**
     * A larger 2.8 by 4.8 box, updated every 2 ticks and made fire-immune.
     */
    public static final class_1299<TimePortalEntity> TIME_PORTAL = class_2378.method_10230(class_7923.field_41177,
            Tachyon.id("time_portal"),
            class_1299.class_1300.method_5903(TimePortalEntity::new, class_1311.field_17715)
                    .method_17687(2.8f, 4.8f)
                    .method_27299(64)
                    .method_27300(2)
                    .method_19947()
                    .method_5905("tachyon:time_portal"));

    /**
     * Reading TEMPORAL_CLONE here loads the class first, so both types are registered before the
     * attributes are attached.
     */
    public static void init() {
        FabricDefaultAttributeRegistry.register(TEMPORAL_CLONE, TemporalCloneEntity.createAttributes());
    }
}
