// Stand-in for Minecraft's Random (class_5819).
package net.minecraft;

/** Random source, backed by java.util.Random. */
public interface class_5819 {
    /**
     * Unlike vanilla's random source, this one cannot be seeded or split.
     */
    static class_5819 method_43047() { return new Source(new java.util.Random()); }

    int method_43048(int bound);

    float method_43057();

    double method_43058();

    /** nextGaussian */
    double method_43059();

    final class Source implements class_5819 {
        private final java.util.Random random;

        Source(java.util.Random random) { this.random = random; }

        public int method_43048(int bound) { return random.nextInt(bound); }

        public float method_43057() { return random.nextFloat(); }

        public double method_43058() { return random.nextDouble(); }

        public double method_43059() { return random.nextGaussian(); }
    }
}
