// Stand-in for Minecraft's DrawContext (class_332): nothing is drawn; fills, texts, textures and items are recorded.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;

import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import org.joml.Vector3f;

public class class_332 {
    /** A filled rectangle in screen pixels (after the matrices), with its top and bottom colours. */
    public record Fill(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {}
    /** An item drawn at a screen position. */
    public record Item(class_1799 stack, int x, int y) {}

    public final List<Fill> fills = new ArrayList<>();
    /** Texts as shown (formatting codes removed). */
    public final List<String> texts = new ArrayList<>();
    public final List<class_2960> textures = new ArrayList<>();
    public final List<Item> items = new ArrayList<>();
    /** The shader colour (r, g, b, a) that tints textures drawn now. */
    public final float[] shaderColor = {1F, 1F, 1F, 1F};
    private final class_4587 matrices = new class_4587();
    private final int width, height;
    private final class_4597 vertexConsumers;

    /** A context for a screen of the given scaled size; item renderers draw into the given consumers. */
    public class_332(int width, int height, class_4597 vertexConsumers) {
        this.width = width;
        this.height = height;
        this.vertexConsumers = vertexConsumers;
    }

    /** A context the size of the client's window (the open screen's size; 427x240, 854x480 at GUI scale 2, otherwise). */
    public class_332(class_310 client, class_4597 vertexConsumers) {
        this(client.field_1755 != null ? client.field_1755.field_22789 : 427,
                client.field_1755 != null ? client.field_1755.field_22790 : 240, vertexConsumers);
    }

    /** getScaledWindowWidth */
    public int method_51421() {
        return width;
    }

    /** getScaledWindowHeight */
    public int method_51443() {
        return height;
    }

    /** getMatrices */
    public class_4587 method_51448() {
        return matrices;
    }

    /** setShaderColor */
    public void method_51422(float red, float green, float blue, float alpha) {
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
    }

    /** fill */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        method_25296(x1, y1, x2, y2, color, color);
    }

    /** fillGradient: top colour to bottom colour */
    public void method_25296(int x1, int y1, int x2, int y2, int colorStart, int colorEnd) {
        Vector3f a = matrices.method_23760().method_23761().transformPosition(x1, y1, 0F, new Vector3f());
        Vector3f b = matrices.method_23760().method_23761().transformPosition(x2, y2, 0F, new Vector3f());
        fills.add(new Fill(Math.round(Math.min(a.x, b.x)), Math.round(Math.min(a.y, b.y)),
                Math.round(Math.max(a.x, b.x)), Math.round(Math.max(a.y, b.y)), colorStart, colorEnd));
    }

    /** drawBorder: a one-pixel frame inside the rectangle */
    public void method_49601(int x, int y, int width, int height, int color) {
        method_25294(x, y, x + width, y + 1, color);
        method_25294(x, y + height - 1, x + width, y + height, color);
        method_25294(x, y + 1, x + 1, y + height - 1, color);
        method_25294(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    /** drawTextWithShadow; returns the x after the text */
    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        texts.add(class_327.strip(text));
        return x + textRenderer.method_1727(text) + 1;
    }

    /** drawTextWithShadow for a text */
    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        return method_25303(textRenderer, text.getString(), x, y, color);
    }

    /** drawCenteredTextWithShadow */
    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        method_25303(textRenderer, text, centerX - textRenderer.method_1727(text) / 2, y, color);
    }

    /** drawTooltip: a dark box beside the mouse with one line per text */
    public void method_51434(class_327 textRenderer, List<class_2561> lines, int x, int y) {
        if (lines.isEmpty()) return;
        int w = 0;
        for (class_2561 t : lines) w = Math.max(w, textRenderer.method_27525(t));
        int tx = x + 12, ty = y - 12, h = lines.size() * 10 - 2;
        method_25294(tx - 3, ty - 3, tx + w + 3, ty + h + 3, 0xF0100010);
        for (int i = 0; i < lines.size(); i++) method_27535(textRenderer, lines.get(i), tx, ty + i * 10, -1);
    }

    /** drawTexture (region u, v of size w x h from a texW x texH texture) */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height,
                             int textureWidth, int textureHeight) {
        texture(texture);
    }

    /** drawTexture scaled: a regionWidth x regionHeight region stretched over width x height */
    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v,
                             int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        texture(texture);
    }

    private void texture(class_2960 id) {
        class_1921.textureExists(id);
        textures.add(id);
    }

    /** drawItem: a mod's item by its model (models/item/<name>.json): a builtin/entity parent through the builtin renderer, else
     *  its layer0 texture; vanilla items, whose models the stand-in lacks, by their item texture */
    public void method_51427(class_1799 stack, int x, int y) {
        if (stack.method_7960()) return;
        items.add(new Item(stack, x, y));
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        if (id.method_12836().equals("minecraft")) {
            texture(class_2960.method_60655("minecraft", "textures/item/" + id.method_12832() + ".png"));
            return;
        }
        JsonObject model = Assets.json(class_2960.method_60655(id.method_12836(), "models/item/" + id.method_12832() + ".json"));
        if (model == null) return;
        BuiltinItemRendererRegistry.DynamicItemRenderer renderer = BuiltinItemRendererRegistry.INSTANCE.get(stack.method_7909());
        if (model.has("parent") && class_2960.method_60654(model.get("parent").getAsString()).method_12832().equals("builtin/entity")) {
            if (renderer == null || vertexConsumers == null) return;
            matrices.method_22903();
            matrices.method_46416(x + 8, y + 8, 150F);
            matrices.method_22905(16F, -16F, 16F);
            matrices.method_46416(-0.5F, -0.5F, -0.5F);
            renderer.render(stack, class_811.field_4317, matrices, vertexConsumers, 0xF000F0, class_4608.field_21444);
            matrices.method_22909();
        } else if (model.has("textures") && model.getAsJsonObject("textures").has("layer0")) {
            class_2960 tex = class_2960.method_60654(model.getAsJsonObject("textures").get("layer0").getAsString());
            texture(class_2960.method_60655(tex.method_12836(), "textures/" + tex.method_12832() + ".png"));
        }
    }
}
