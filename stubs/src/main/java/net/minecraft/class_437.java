// Stand-in for Minecraft's Screen (class_437).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

public abstract class class_437 {
    private final class_2561 title;
    /** width, height (scaled pixels) */
    public int field_22789, field_22790;
    /** client */
    protected class_310 field_22787;
    /** textRenderer */
    protected class_327 field_22793;
    /** The screen's widgets, drawn and clicked in order. */
    public final List<class_339> widgets = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.title = title;
    }

    /** getTitle */
    public class_2561 method_25440() {
        return title;
    }

    /** Opens at a size: widgets are rebuilt by init, then Fabric's AFTER_INIT runs. */
    public final void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client != null ? client.field_1772 : new class_327();
        this.field_22789 = width;
        this.field_22790 = height;
        widgets.clear();
        method_25426();
        ScreenEvents.AFTER_INIT.invoker().afterInit(client, this, width, height);
    }

    /** init: subclasses add their widgets here */
    protected void method_25426() {
    }

    /** render: the dimmed world behind, then every widget */
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        ctx.method_25296(0, 0, field_22789, field_22790, 0xC0101010, 0xD0101010);
        for (class_339 w : new ArrayList<>(widgets)) w.method_25394(ctx, mouseX, mouseY, delta);
    }

    /** mouseClicked: the first widget that takes the click */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_339 w : new ArrayList<>(widgets)) {
            if (w.method_25402(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    /** addDrawableChild */
    protected <T extends class_339> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    /** shouldPause */
    public boolean method_25421() {
        return true;
    }
}
