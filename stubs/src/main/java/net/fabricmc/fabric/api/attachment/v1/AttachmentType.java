// Stand-in for Fabric API's AttachmentType: a named value kept on an entity.
package net.fabricmc.fabric.api.attachment.v1;

import java.util.function.Supplier;

import com.mojang.serialization.Codec;

import net.minecraft.class_2960;

public record AttachmentType<A>(class_2960 identifier, Codec<A> persistenceCodec, Supplier<A> initializer, boolean copyOnDeath) {
    public boolean isPersistent() { return persistenceCodec != null; }
}
