// Stand-in for Minecraft's NbtCompound (class_2487).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** A map of named values: ints, bytes (booleans), strings, UUIDs (as int arrays) and nested compounds. */
public class class_2487 {
    private final Map<String, Object> entries = new LinkedHashMap<>();

    /** putInt */
    public void method_10569(String key, int value) { entries.put(key, value); }

    /** getInt: 0 when missing or not a number. */
    public int method_10550(String key) { return entries.get(key) instanceof Number n ? n.intValue() : 0; }

    /** putFloat */
    public void method_10548(String key, float value) { entries.put(key, value); }

    /** getFloat: 0 when missing or not a number. */
    public float method_10583(String key) { return entries.get(key) instanceof Number n ? n.floatValue() : 0; }

    /** putDouble */
    public void method_10549(String key, double value) { entries.put(key, value); }

    /** getDouble: 0 when missing or not a number. */
    public double method_10574(String key) { return entries.get(key) instanceof Number n ? n.doubleValue() : 0; }

    /** Stores a codec-encoded value (a number, string or compound) as is. */
    public void putObject(String key, Object value) { entries.put(key, value); }

    /** The stored value, null when missing. */
    public Object getObject(String key) { return entries.get(key); }

    /** putBoolean: stored as a byte. */
    public void method_10556(String key, boolean value) { entries.put(key, (byte) (value ? 1 : 0)); }

    /** getBoolean */
    public boolean method_10577(String key) { return entries.get(key) instanceof Number n && n.byteValue() != 0; }

    /** putString */
    public void method_10582(String key, String value) { entries.put(key, value); }

    /** getString: "" when missing. */
    public String method_10558(String key) { return entries.get(key) instanceof String s ? s : ""; }

    /** putUuid: stored as four ints, as vanilla. */
    public void method_25927(String key, UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        entries.put(key, new int[] {(int) (m >> 32), (int) m, (int) (l >> 32), (int) l});
    }

    /** containsUuid */
    public boolean method_25928(String key) { return entries.get(key) instanceof int[] a && a.length == 4; }

    /** getUuid: throws when the entry is not a UUID, as vanilla. */
    public UUID method_25926(String key) {
        if (!(entries.get(key) instanceof int[] a) || a.length != 4)
            throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + entries.get(key));
        return new UUID((long) a[0] << 32 | (a[1] & 0xFFFFFFFFL), (long) a[2] << 32 | (a[3] & 0xFFFFFFFFL));
    }

    /** put: a nested compound. */
    public void method_10566(String key, class_2487 value) { entries.put(key, value); }

    /** getCompound: an empty compound when missing. */
    public class_2487 method_10562(String key) { return entries.get(key) instanceof class_2487 c ? c : new class_2487(); }

    /** contains */
    public boolean method_10545(String key) { return entries.containsKey(key); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        entries.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':')
                .append(v instanceof int[] a ? java.util.Arrays.toString(a) : v instanceof Byte b ? b + "b" : v instanceof String s ? '"' + s + '"' : v));
        return sb.append('}').toString();
    }
}
