// Stand-in for Minecraft's ClickableWidget (class_339).
package net.minecraft;

import java.util.List;

public abstract class class_339 {
    private int x, y;
    protected int width, height;
    /** active: takes clicks */
    public boolean field_22763 = true;
    /** visible: drawn and takes clicks */
    public boolean field_22764 = true;
    protected boolean hovered;
    private final class_2561 message;
    private class_7919 tooltip;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** getX, getY, setX, setY, getMessage */
    public int method_46426() { return x; }

    public int method_46427() { return y; }

    public void method_46421(int x) { this.x = x; }

    public void method_46419(int y) { this.y = y; }

    public class_2561 method_25369() { return message; }

    /** setTooltip: shown while the mouse is over the widget */
    public void method_47400(class_7919 tooltip) {
        this.tooltip = tooltip;
    }

    /** render: a visible widget draws itself, and its tooltip when hovered */
    public final void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        if (!field_22764) return;
        hovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
        method_48579(ctx, mouseX, mouseY, delta);
        if (hovered && tooltip != null) ctx.method_51434(textRenderer(), List.of(tooltip.content()), mouseX, mouseY);
    }

    /** renderWidget */
    protected abstract void method_48579(class_332 ctx, int mouseX, int mouseY, float delta);

    public boolean isMouseOver(double mouseX, double mouseY) {
        return field_22763 && field_22764 && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /** mouseClicked: a left click on an active, visible widget clicks it */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button != 0 || !isMouseOver(mouseX, mouseY)) return false;
        method_25348(mouseX, mouseY);
        return true;
    }

    /** onClick */
    public abstract void method_25348(double mouseX, double mouseY);

    /** The client's text renderer (a plain one when no client runs). */
    protected static class_327 textRenderer() {
        class_310 mc = class_310.method_1551();
        return mc != null ? mc.field_1772 : new class_327();
    }
}
