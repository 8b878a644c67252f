// Stand-in for Minecraft's RegistryByteBuf (class_9129).
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** A growable byte buffer with a write end and a read index. */
public class class_9129 {
    private byte[] bytes = new byte[64];
    private int writerIndex;
    private int readerIndex;

    private void writeByte(int b) {
        if (writerIndex == bytes.length) bytes = Arrays.copyOf(bytes, bytes.length * 2);
        bytes[writerIndex++] = (byte) b;
    }

    private byte readByte() {
        if (readerIndex >= writerIndex)
            throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(1) exceeds writerIndex(" + writerIndex + ")");
        return bytes[readerIndex++];
    }

    /** writeVarInt: seven bits a byte, low groups first, high bit set while more follow. */
    public class_9129 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    /** readVarInt */
    public int method_10816() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new RuntimeException("VarInt too big");
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    /** A VarInt byte length followed by the UTF-8 bytes. */
    public class_9129 writeString(String s) {
        byte[] utf8 = s.getBytes(StandardCharsets.UTF_8);
        method_10804(utf8.length);
        for (byte b : utf8) writeByte(b);
        return this;
    }

    public String readString() {
        int len = method_10816();
        if (len < 0 || readerIndex + len > writerIndex)
            throw new IndexOutOfBoundsException("String length " + len + " exceeds the readable bytes " + (writerIndex - readerIndex));
        String s = new String(bytes, readerIndex, len, StandardCharsets.UTF_8);
        readerIndex += len;
        return s;
    }
}
