// Stand-in for Minecraft's Input (class_744): the movement keys held this tick.
package net.minecraft;

public class class_744 {
    public float field_3905, field_3907;
    public boolean field_3904, field_3903;

    /** Reads the held movement keys, as vanilla's KeyboardInput. */
    public void method_225(class_315 options) {
        field_3905 = (options.field_1894.method_1434() ? 1 : 0) - (options.field_1881.method_1434() ? 1 : 0);
        field_3907 = (options.field_1913.method_1434() ? 1 : 0) - (options.field_1849.method_1434() ? 1 : 0);
        field_3904 = options.field_1903.method_1434();
        field_3903 = options.field_1832.method_1434();
        if (field_3903) { field_3905 *= 0.3f; field_3907 *= 0.3f; }
    }
}
