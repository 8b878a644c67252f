// Stand-in for Minecraft's Particle (class_703).
package net.minecraft;

public abstract class class_703 {
    protected final class_638 world;
    /** random */
    protected final class_5819 field_3840 = class_5819.method_43047();
    protected double x, y, z, prevX, prevY, prevZ;
    /** velocity x, y, z */
    protected double field_3852, field_3869, field_3850;
    /** age, maxAge */
    protected int field_3866, field_3847;
    /** gravityStrength */
    protected float field_3844;
    /** velocityMultiplier: kept share of the velocity each tick */
    protected float field_28786 = 0.98F;
    /** collidesWithWorld */
    protected boolean field_3862 = true;
    protected boolean onGround;
    protected float red = 1F, green = 1F, blue = 1F;
    /** alpha */
    protected float field_3841 = 1F;
    /** angle, prevAngle (roll of the billboard, radians) */
    protected float field_3839, field_3857;
    private boolean dead;

    protected class_703(class_638 world, double x, double y, double z) {
        this.world = world;
        this.x = this.prevX = x;
        this.y = this.prevY = y;
        this.z = this.prevZ = z;
        // lives 4 to 40 ticks unless the subclass says otherwise
        this.field_3847 = 4 + field_3840.method_43048(37);
    }

    protected class_703(class_638 world, double x, double y, double z, double vx, double vy, double vz) {
        this(world, x, y, z);
        this.field_3852 = vx;
        this.field_3869 = vy;
        this.field_3850 = vz;
    }

    /** tick: age, expire past maxAge, fall, move, slow down */
    public void method_3070() {
        prevX = x;
        prevY = y;
        prevZ = z;
        if (field_3866++ >= field_3847) {
            method_3085();
            return;
        }
        field_3869 -= 0.04 * field_3844;
        move(field_3852, field_3869, field_3850);
        field_3852 *= field_28786;
        field_3869 *= field_28786;
        field_3850 *= field_28786;
        if (onGround) {
            field_3852 *= 0.7;
            field_3850 *= 0.7;
        }
    }

    /** Moves axis by axis; with collisions on, an axis that would enter a solid block stops. */
    private void move(double dx, double dy, double dz) {
        if (field_3862 && world != null) {
            if (solid(x, y + dy, z)) { onGround = dy < 0; dy = 0; field_3869 = 0; } else onGround = false;
            if (solid(x + dx, y + dy, z)) { dx = 0; field_3852 = 0; }
            if (solid(x + dx, y + dy, z + dz)) { dz = 0; field_3850 = 0; }
        }
        x += dx;
        y += dy;
        z += dz;
    }

    private boolean solid(double px, double py, double pz) {
        return world.method_8320(class_2338.method_49637(px, py, pz)).method_26212();
    }

    /** markDead */
    public void method_3085() {
        dead = true;
    }

    /** isAlive */
    public boolean method_3086() {
        return !dead;
    }

    /** scale: grows the particle by a factor */
    public class_703 method_3087(float scale) {
        return this;
    }

    /** setColor */
    public void method_3084(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /** setVelocity */
    public void method_34753(double vx, double vy, double vz) {
        field_3852 = vx;
        field_3869 = vy;
        field_3850 = vz;
    }

    /** getBrightness: packed light at the particle; the stand-in world is unlit, open sky (sky 15, block 0) */
    protected int method_3068(float tint) {
        return 15 << 20;
    }

    /** getType: the texture sheet this particle draws with */
    public abstract class_3999 method_18122();

    /** buildGeometry: write this particle's vertices, seen from the camera */
    public abstract void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta);

    public class_243 position() {
        return new class_243(x, y, z);
    }
}
