// Stand-in for Minecraft's BlockPos (class_2338).
package net.minecraft;

/** Immutable integer block position. */
public class class_2338 {
    private final int x, y, z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** ofFloored(x, y, z) */
    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public int method_10263() { return x; }

    public int method_10264() { return y; }

    public int method_10260() { return z; }

    /** toImmutable: already immutable. */
    public class_2338 method_10062() { return this; }

    /** add(x, y, z) */
    public class_2338 method_10069(int dx, int dy, int dz) { return new class_2338(x + dx, y + dy, z + dz); }

    /** up() */
    public class_2338 method_10084() { return method_10086(1); }

    /** up(n) */
    public class_2338 method_10086(int n) { return new class_2338(x, y + n, z); }

    /** down() */
    public class_2338 method_10074() { return new class_2338(x, y - 1, z); }

    @Override
    public boolean equals(Object o) { return o instanceof class_2338 p && p.x == x && p.y == y && p.z == z; }

    @Override
    public int hashCode() { return (y + z * 31) * 31 + x; }

    @Override
    public String toString() { return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}"; }
}
