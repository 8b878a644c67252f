// Stand-in for Mojang's DataFixerUpper Codec: turns a value into an NBT-storable one and back.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<Boolean> BOOL = of(b -> (byte) (b ? 1 : 0), o -> ((Number) o).byteValue() != 0);
    Codec<Integer> INT = of(i -> i, o -> ((Number) o).intValue());

    Object encode(A value);

    A decode(Object stored);

    static <A> Codec<A> of(java.util.function.Function<A, Object> encoder, java.util.function.Function<Object, A> decoder) {
        return new Codec<>() {
            public Object encode(A value) { return encoder.apply(value); }
            public A decode(Object stored) { return decoder.apply(stored); }
        };
    }
}
