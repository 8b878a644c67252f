// Stand-in for Minecraft's PacketCodec (class_9139).
package net.minecraft;

/** Encodes values into a buffer and decodes them back. */
public interface class_9139<B, V> {
    V decode(B buf);

    /** encode */
    void method_56425(B buf, V value);

    /** of(ValueFirstEncoder, Decoder) */
    static <B, V> class_9139<B, V> method_56438(ValueFirstEncoder<B, V> encoder, Decoder<B, V> decoder) {
        return new class_9139<>() {
            public V decode(B buf) { return decoder.decode(buf); }

            public void method_56425(B buf, V value) { encoder.encode(value, buf); }
        };
    }

    @FunctionalInterface
    interface ValueFirstEncoder<B, V> {
        void encode(V value, B buf);
    }

    @FunctionalInterface
    interface Decoder<B, V> {
        V decode(B buf);
    }
}
