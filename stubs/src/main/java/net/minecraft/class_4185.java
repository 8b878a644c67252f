// Stand-in for Minecraft's ButtonWidget (class_4185).
package net.minecraft;

import java.util.function.Supplier;

public class class_4185 extends class_339 {
    /** DEFAULT_NARRATION_SUPPLIER: narrates the message as it is */
    protected static final class_7841 field_40754 = Supplier::get;
    private static final class_2960 BUTTON = sprite("button"), HIGHLIGHTED = sprite("button_highlighted"),
            DISABLED = sprite("button_disabled");
    protected final class_4241 onPress;

    /**
     * The narration supplier is dropped here, unlike Minecraft, which keeps it to narrate the
     * button.
     */
    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress,
                         class_7841 narrationSupplier) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    private static class_2960 sprite(String name) {
        return class_2960.method_60655("minecraft", "textures/gui/sprites/widget/" + name + ".png");
    }

    /** onPress */
    public void method_25306() {
        onPress.onPress(this);
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        method_25306();
    }

    /** renderWidget: the button sprite, then its message */
    @Override
    protected void method_48579(class_332 ctx, int mouseX, int mouseY, float delta) {
        class_2960 sprite = !field_22763 ? DISABLED : hovered ? HIGHLIGHTED : BUTTON;
        ctx.method_25293(sprite, method_46426(), method_46427(), width, height, 0F, 0F, 200, 20, 200, 20);
        method_48589(ctx, textRenderer(), field_22763 ? 0xFFFFFF : 0xA0A0A0);
    }

    /** drawMessage: centred in the button */
    public void method_48589(class_332 ctx, class_327 textRenderer, int color) {
        ctx.method_25300(textRenderer, method_25369().getString(), method_46426() + width / 2,
                method_46427() + (height - 8) / 2, color);
    }

    /** PressAction */
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    /** NarrationSupplier */
    public interface class_7841 {
        class_5250 createNarrationMessage(Supplier<class_5250> message);
    }
}
