// Stand-in for Minecraft's ClientPlayerEntity (class_746): the client's own player, moved by the held keys.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_742 {
    public final class_310 field_3937;
    public class_744 field_3913 = new class_744();
    public final class_634 field_3944;
    private boolean lastSneaking, lastSprinting;

    public class_746(class_310 client, class_638 world, class_634 networkHandler) {
        super(world, networkHandler.profile);
        this.field_3937 = client;
        this.field_3944 = networkHandler;
    }

    @Override
    protected boolean movesHere() { return true; }

    @Override
    public void method_5773() {
        super.method_5773();
        // as vanilla's sendMovementPackets: sprint and sneak changes first, then the position
        if (method_5624() != lastSprinting) {
            lastSprinting = method_5624();
            field_3944.serverHandler.onClientCommand(new class_2848(lastSprinting ? class_2848.Mode.START_SPRINTING : class_2848.Mode.STOP_SPRINTING));
        }
        if (method_5715() != lastSneaking) {
            lastSneaking = method_5715();
            field_3944.serverHandler.onClientCommand(new class_2848(lastSneaking ? class_2848.Mode.PRESS_SHIFT_KEY : class_2848.Mode.RELEASE_SHIFT_KEY));
        }
        field_3944.serverHandler.method_12063(new class_2828(method_23317(), method_23318(), method_23321(),
                method_36454(), method_36455(), method_24828()));
    }

    /** Movement from the held keys, then travel; pushed out of blocks when inside one, and auto-jump at a step. */
    @Override
    public void method_6007() {
        field_3913.method_225(field_3937.field_1690);
        method_5660(field_3913.field_3903);
        if (field_3937.field_1690.field_1867.method_1434() && field_3913.field_3905 > 0 && !method_5715()) method_5728(true);
        if (field_3913.field_3905 <= 0 || field_5976 && !method_24828()) method_5728(false);
        field_6250 = field_3913.field_3905;
        field_6212 = field_3913.field_3907;
        method_6100(field_3913.field_3904);
        double x0 = method_23317(), z0 = method_23321();
        super.method_6007();
        if (!field_5960) method_30673(method_23317(), method_23321());
        // as vanilla's move: autoJump after every move with movement input; it looks for the step itself
        if (method_24828() && (field_3913.field_3905 != 0 || field_3913.field_3907 != 0)) method_3148((float) (method_23317() - x0), (float) (method_23321() - z0));
    }

    /** Pushes the player toward the nearest free side when the block at (x, z) is solid. */
    protected void method_30673(double x, double z) {
        class_2338 pos = class_2338.method_49637(x, method_23318() + 0.5, z);
        if (!method_37908().method_8320(pos).method_26212()) return;
        double fx = x - Math.floor(x), fz = z - Math.floor(z);
        double[] dist = {fx, 1 - fx, fz, 1 - fz};
        int[][] dirs = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}};
        int best = -1;
        for (int i = 0; i < 4; i++) {
            if (method_37908().method_8320(pos.method_10069(dirs[i][0], 0, dirs[i][1])).method_26212()) continue;
            if (best < 0 || dist[i] < dist[best]) best = i;
        }
        if (best < 0) return;
        class_243 v = method_18798();
        if (dirs[best][0] != 0) method_18800(0.1 * dirs[best][0], v.field_1351, v.field_1350);
        else method_18800(v.field_1352, v.field_1351, 0.1 * dirs[best][1]);
    }

    /** Hops a one-block step in the walked direction when there is room above it. */
    protected void method_3148(float dx, float dz) {
        double len = Math.sqrt(dx * dx + dz * dz);
        class_243 dir = len > 1e-4 ? new class_243(dx / len, 0, dz / len) : method_5720().method_1021(1);
        class_2338 ahead = class_2338.method_49637(method_23317() + dir.field_1352 * 0.6, method_23318() + 0.5, method_23321() + dir.field_1350 * 0.6);
        if (method_37908().method_8320(ahead).method_26212() && !method_37908().method_8320(ahead.method_10084()).method_26212()
                && !method_37908().method_8320(ahead.method_10086(2)).method_26212())
            method_6043();
    }
}
