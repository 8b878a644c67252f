// Stand-in for Minecraft's BipedEntityRenderer (class_909).
package net.minecraft;

public abstract class class_909<T extends class_1308, M extends class_572<T>> extends class_922<T, M> {
    public class_909(class_5617.class_5618 ctx, M model, float shadowRadius) {
        // Vanilla also adds head, elytra and held-item features.
        super(ctx, model, shadowRadius);
    }
}
