// Stand-in for Minecraft's EntityRenderDispatcher (class_898) with its renderer registry: one renderer per entity type, players by skin model.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;

public class EntityRenderers {
    /** Packed light the stand-in world gives everything: sky 15, block 0 (it has no light engine). */
    private static final int LIGHT = 15 << 20;

    private final class_5617.class_5618 context = new class_5617.class_5618();
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    private final class_1007 widePlayer, slimPlayer;

    /** Builds the registered renderers and the two player renderers; living ones get their features registered. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public EntityRenderers() {
        EntityRendererRegistry.FACTORIES.forEach((type, factory) -> {
            class_897<?> renderer = factory.method_32166(context);
            renderers.put(type, renderer);
            if (renderer instanceof class_922<?, ?> living) features((class_1299) type, living);
        });
        widePlayer = new class_1007(context, false);
        slimPlayer = new class_1007(context, true);
        features(class_1299.field_6097, widePlayer);
        features(class_1299.field_6097, slimPlayer);
    }

    /** LivingEntityFeatureRendererRegistrationCallback: listeners add feature renderers to a living renderer. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void features(class_1299<? extends class_1309> type, class_922<?, ?> renderer) {
        LivingEntityFeatureRendererRegistrationCallback.EVENT.invoker().registerRenderers(type, renderer,
                new LivingEntityFeatureRendererRegistrationCallback.RegistrationHelper() {
                    @Override
                    public <T extends class_1309> void register(class_3887<T, ? extends class_583<T>> feature) {
                        ((class_922) renderer).method_4046(feature);
                    }
                }, context);
    }

    /** The renderer for an entity: players by their skin's model, others by type (null if none). */
    @SuppressWarnings("unchecked")
    private <E extends class_1297> class_897<E> rendererFor(E entity) {
        if (entity instanceof class_742 player)
            return (class_897<E>) (player.method_52814().comp_1629() == class_8685.class_7920.field_41122 ? slimPlayer : widePlayer);
        return (class_897<E>) renderers.get(entity.method_5864());
    }

    /** render: the entity at its position, through its renderer; false when it has none. */
    public boolean render(class_1297 entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers) {
        class_897<class_1297> renderer = rendererFor(entity);
        if (renderer == null) return false;
        int depth = matrices.depth();
        class_243 pos = entity.method_30950(tickDelta);
        matrices.method_22903();
        matrices.method_22904(pos.field_1352, pos.field_1351, pos.field_1350);
        renderer.method_3936(entity, entity.method_36454(), tickDelta, matrices, vertexConsumers, LIGHT);
        matrices.method_22909();
        if (matrices.depth() != depth)
            throw new IllegalStateException("Matrix stack left unbalanced by " + renderer.getClass().getName());
        return true;
    }
}
