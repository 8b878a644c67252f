// Stand-in for Fabric API's AttachmentRegistry: builds and keeps the attachment types by id.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import com.mojang.serialization.Codec;

import net.minecraft.class_2960;

/**
 * Builds attachment types and keeps each one by id in this public map, which Fabric API does not
 * expose; a repeated id throws.
 */
public final class AttachmentRegistry {
    public static final Map<class_2960, AttachmentType<?>> TYPES = new LinkedHashMap<>();

    public static <A> Builder<A> builder() { return new Builder<>(); }

    private AttachmentRegistry() {}

    public static final class Builder<A> {
        private Codec<A> codec;
        private boolean copyOnDeath;
        private Supplier<A> initializer;

        public Builder<A> persistent(Codec<A> codec) { this.codec = codec; return this; }

        public Builder<A> copyOnDeath() { this.copyOnDeath = true; return this; }

        public Builder<A> initializer(Supplier<A> initializer) { this.initializer = initializer; return this; }

        public AttachmentType<A> buildAndRegister(class_2960 id) {
            AttachmentType<A> type = new AttachmentType<>(id, codec, initializer, copyOnDeath);
            if (TYPES.putIfAbsent(id, type) != null) throw new IllegalArgumentException("Duplicate attachment type " + id);
            return type;
        }
    }
}
