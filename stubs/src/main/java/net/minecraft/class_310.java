// Stand-in for Minecraft's MinecraftClient (class_310): the client singleton; its tick and frame are run by the host (client.main.Main).
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    private class_634 networkHandler;
    private final class_1144 soundManager = new class_1144();
    /** The client's particle manager; the host creates it. */
    public ParticleManager particles;

    public class_310() { instance = this; }

    public static class_310 method_1551() { return instance; }

    public class_1144 method_1483() { return soundManager; }

    public class_634 method_1562() { return networkHandler; }

    public void connect(class_634 handler, class_638 world, class_746 player) {
        this.networkHandler = handler;
        this.field_1687 = world;
        this.field_1724 = player;
    }

    public void disconnect() {
        this.networkHandler = null;
        this.field_1687 = null;
        this.field_1724 = null;
        method_1507(null);
    }

    /** Opens a screen: its init runs, then Fabric's AFTER_INIT (through the screen's own init). */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.init(this, 427, 240);
    }

    /** getSkinProvider: profiles' skins (the stand-in has no skin server, so default skins) */
    public class_1071 method_1582() { return class_1071.INSTANCE; }
}
