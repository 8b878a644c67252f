// Stand-in for Fabric API's ServerLivingEntityEvents: asked before a living entity takes damage; any false cancels it.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

public final class ServerLivingEntityEvents {

    public static final Event<AllowDamage> ALLOW_DAMAGE = new Event<>(ls -> (entity, source, amount) -> {
        for (AllowDamage l : ls) if (!l.allowDamage(entity, source, amount)) return false;
        return true;
    });

    public interface AllowDamage { boolean allowDamage(class_1309 entity, class_1282 source, float amount); }

    private ServerLivingEntityEvents() {}
}
