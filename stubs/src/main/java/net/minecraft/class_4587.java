// Stand-in for Minecraft's MatrixStack (class_4587).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new class_4665(new Matrix4f(), new Matrix3f()));
    }

    /** push: the new top starts as a copy of the current one. */
    public void method_22903() {
        class_4665 top = stack.peek();
        stack.push(new class_4665(new Matrix4f(top.position), new Matrix3f(top.normal)));
    }

    /** pop */
    public void method_22909() {
        if (stack.size() <= 1) throw new IllegalStateException("MatrixStack pop with nothing pushed");
        stack.pop();
    }

    /** peek */
    public class_4665 method_23760() {
        return stack.peek();
    }

    /** translate (doubles) */
    public void method_22904(double x, double y, double z) {
        method_46416((float) x, (float) y, (float) z);
    }

    /** translate (floats) */
    public void method_46416(float x, float y, float z) {
        stack.peek().position.translate(x, y, z);
    }

    /** scale: positions scale as given; normals scale by the inverse, kept unit length. */
    public void method_22905(float x, float y, float z) {
        class_4665 top = stack.peek();
        top.position.scale(x, y, z);
        if (x == y && y == z) {
            // uniform: only a negative factor flips the normals
            if (x < 0) top.normal.scale(-1F);
        } else {
            float ix = 1F / x, iy = 1F / y, iz = 1F / z;
            float k = (float) (1.0 / Math.cbrt(ix * iy * iz));
            top.normal.scale(k * ix, k * iy, k * iz);
        }
    }

    /** multiply by a rotation */
    public void method_22907(Quaternionf q) {
        class_4665 top = stack.peek();
        top.position.rotate(q);
        top.normal.rotate(q);
    }

    /** How many entries are pushed above the base one (0 when balanced). */
    public int depth() {
        return stack.size() - 1;
    }

    /** One entry of the stack: position and normal matrices. */
    public static final class class_4665 {
        final Matrix4f position;
        final Matrix3f normal;

        class_4665(Matrix4f position, Matrix3f normal) {
            this.position = position;
            this.normal = normal;
        }

        /** getPositionMatrix */
        public Matrix4f method_23761() {
            return position;
        }

        /** getNormalMatrix */
        public Matrix3f method_23762() {
            return normal;
        }
    }
}
