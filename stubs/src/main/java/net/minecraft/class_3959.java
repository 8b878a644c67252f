// Stand-in for Minecraft's RaycastContext (class_3959): a segment to trace against blocks.
package net.minecraft;

public class class_3959 {
    final class_243 start, end;

    public class_3959(class_243 start, class_243 end, class_3960 shape, class_242 fluid, class_1297 entity) {
        this.start = start;
        this.end = end;
    }

    public enum class_3960 { field_17558, field_17559 }

    public enum class_242 { field_1348, field_1347 }
}
