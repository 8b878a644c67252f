// Stand-in for Fabric API's PayloadTypeRegistry: payload ids and codecs, one registry per direction.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Maps payload ids to codecs, one map per direction, and adds encode and decode, which write and
 * read the id as a string ahead of the body. Fabric API's register returns the registered type;
 * this one returns nothing.
 */
public final class PayloadTypeRegistry<B extends class_9129> {
    private static final PayloadTypeRegistry<class_9129> C2S = new PayloadTypeRegistry<>();
    private static final PayloadTypeRegistry<class_9129> S2C = new PayloadTypeRegistry<>();

    private final Map<class_2960, class_9139<? super B, ? extends class_8710>> codecs = new HashMap<>();

    public static PayloadTypeRegistry<class_9129> playC2S() { return C2S; }

    public static PayloadTypeRegistry<class_9129> playS2C() { return S2C; }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        if (codecs.putIfAbsent(id.comp_2242(), codec) != null)
            throw new IllegalArgumentException("Payload type " + id.comp_2242() + " is already registered");
    }

    public boolean isRegistered(class_2960 id) { return codecs.containsKey(id); }

    /** Writes the payload's id, then its body through the registered codec. */
    @SuppressWarnings("unchecked")
    public class_9129 encode(class_8710 payload, class_9129 buf) {
        class_2960 id = payload.method_56479().comp_2242();
        var codec = (class_9139<? super B, class_8710>) codecs.get(id);
        if (codec == null) throw new IllegalStateException("Unregistered payload type " + id);
        buf.writeString(id.toString());
        codec.method_56425((B) buf, payload);
        return buf;
    }

    /** Reads an id and the body that follows it. */
    @SuppressWarnings("unchecked")
    public class_8710 decode(class_9129 buf) {
        class_2960 id = class_2960.method_60654(buf.readString());
        var codec = codecs.get(id);
        if (codec == null) throw new IllegalStateException("Unregistered payload type " + id);
        return codec.decode((B) buf);
    }
}
