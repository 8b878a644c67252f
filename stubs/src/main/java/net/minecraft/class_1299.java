// Stand-in for Minecraft's EntityType (class_1299): a factory, dimensions and id for each kind of entity.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> field_6097 = class_2378.method_10230(class_7923.field_41177, class_2960.method_60654("player"),
            class_1300.<class_1657>method_5903(null, class_1311.field_17715).method_17687(0.6f, 1.8f).method_5905("player"));
    public static final class_1299<class_1642> field_6051 = class_2378.method_10230(class_7923.field_41177, class_2960.method_60654("zombie"),
            class_1300.<class_1642>method_5903(class_1642::new, class_1311.field_6302).method_17687(0.6f, 1.95f).method_5905("zombie"));

    private final class_4049<T> factory;
    private final class_1311 group;
    private final float width, height;
    private final String id;

    /**
     * Vanilla types also keep tracking range, tracking interval, fire immunity and other flags;
     * here only the factory, group, size and id exist.
     */
    private class_1299(class_4049<T> factory, class_1311 group, float width, float height, String id) {
        this.factory = factory;
        this.group = group;
        this.width = width;
        this.height = height;
        this.id = id;
    }

    public T method_5883(class_1937 world) { return factory == null ? null : factory.method_4431(this, world); }
    public float method_17685() { return width; }
    public float method_17686() { return height; }
    public String method_5882() { return "entity." + class_7923.field_41177.method_10221(this).toString().replace(':', '.'); }
    @Override public String toString() { return id; }

    /** Entity constructor reference. */
    public interface class_4049<T extends class_1297> {
        T method_4431(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private final class_1311 group;
        private float width = 0.6f, height = 1.8f;

        private class_1300(class_4049<T> factory, class_1311 group) { this.factory = factory; this.group = group; }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) { return new class_1300<>(factory, group); }
        public class_1300<T> method_17687(float width, float height) { this.width = width; this.height = height; return this; }
        /**
         * The argument is dropped here, as in the two builder calls below, which vanilla stores on
         * the built type.
         */
        public class_1300<T> method_27299(int maxTrackingRange) { return this; }
        public class_1300<T> method_27300(int trackingTickInterval) { return this; }
        public class_1300<T> method_19947() { return this; }
        public class_1299<T> method_5905(String id) { return new class_1299<>(factory, group, width, height, id); }
    }
}
