// Stand-in for Minecraft's InventoryScreen (class_490).
package net.minecraft;

public class class_490 extends class_437 {
    private static final class_2960 BACKGROUND = class_2960.method_60655("minecraft", "textures/gui/container/inventory.png");
    private static final class_2960 RECIPE_BUTTON = class_2960.method_60655("minecraft", "textures/gui/sprites/recipe_book/button.png");
    private static final class_1304[] ARMOR = {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};
    private final class_1657 player;
    private boolean recipeBookOpen;

    public class_490(class_1657 player) {
        super(class_2561.method_43471("container.crafting"));
        this.player = player;
    }

    /** The 176x166 panel's corner; an open recipe book pushes it right. */
    private int left() {
        return (field_22789 - 176) / 2 + (recipeBookOpen ? 77 : 0);
    }

    private int top() {
        return (field_22790 - 166) / 2;
    }

    /** init: the recipe book button, which opens or closes the book and follows the panel */
    @Override
    protected void method_25426() {
        method_37063(new class_344(left() + 104, field_22790 / 2 - 22, 20, 18, RECIPE_BUTTON, b -> {
            recipeBookOpen = !recipeBookOpen;
            b.method_46421(left() + 104);
        }));
    }

    /** render: the dimmed world and widgets, then the panel, its title and the player's armour, offhand, main and hotbar items */
    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25394(ctx, mouseX, mouseY, delta);
        int x = left(), y = top();
        ctx.method_25290(BACKGROUND, x, y, 0F, 0F, 176, 166, 256, 256);
        ctx.method_27535(field_22793, method_25440(), x + 97, y + 8, 0x404040);
        for (int i = 0; i < ARMOR.length; i++) ctx.method_51427(player.method_6118(ARMOR[i]), x + 8, y + 8 + i * 18);
        ctx.method_51427(player.method_6079(), x + 77, y + 62);
        class_1661 inv = player.method_31548();
        for (int i = 0; i < inv.method_5439(); i++) {
            int col = i % 9, row = i / 9;
            // slots 0-8 are the hotbar at the bottom; 9-35 fill the three rows above it
            int sy = row == 0 ? y + 142 : y + 84 + (row - 1) * 18;
            ctx.method_51427(inv.method_5438(i), x + 8 + col * 18, sy);
        }
    }
}
