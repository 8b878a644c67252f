// Stand-in for Minecraft's ClientCommandC2SPacket (class_2848): the client's sneak and sprint changes.
package net.minecraft;

public class class_2848 {
    public enum Mode { PRESS_SHIFT_KEY, RELEASE_SHIFT_KEY, START_SPRINTING, STOP_SPRINTING }

    public final Mode mode;

    public class_2848(Mode mode) {
        this.mode = mode;
    }
}
