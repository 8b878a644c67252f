// Stand-in for Minecraft's CreativeInventoryScreen (class_481): a tab per registered item group and the selected tab's items.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class CreativeInventoryScreen extends class_437 {
    private static final class_2960 BACKGROUND = class_2960.method_60655("minecraft", "textures/gui/container/creative_inventory/tab_items.png");
    /** The selected tab, kept between openings as vanilla does. */
    private static int selected;
    private final List<class_1761> groups = new ArrayList<>();
    /** Each group's stacks, collected when the screen opens. */
    private final List<List<class_1799>> stacks = new ArrayList<>();

    public CreativeInventoryScreen() {
        super(class_2561.method_43470(""));
    }

    /** The 195x136 panel's corner. */
    private int left() {
        return (field_22789 - 195) / 2;
    }

    private int top() {
        return (field_22790 - 136) / 2;
    }

    /** init: the groups' entries are collected now; a 26x32 tab above the panel for each group */
    @Override
    protected void method_25426() {
        for (class_1761 group : class_7923.field_44687) {
            groups.add(group);
            stacks.add(group.displayStacks());
        }
        if (selected >= groups.size()) selected = 0;
        for (int i = 0; i < groups.size(); i++) method_37063(new Tab(i, left() + 27 * i, top() - 28));
    }

    /** render: the dimmed world and the tabs, then the panel, the selected tab's title and its first 9x5 stacks */
    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25394(ctx, mouseX, mouseY, delta);
        if (groups.isEmpty()) return;
        int x = left(), y = top();
        ctx.method_25290(BACKGROUND, x, y, 0F, 0F, 195, 136, 256, 256);
        ctx.method_27535(field_22793, groups.get(selected).method_7737(), x + 8, y + 6, 0x404040);
        List<class_1799> shown = stacks.get(selected);
        for (int i = 0; i < Math.min(shown.size(), 45); i++) ctx.method_51427(shown.get(i), x + 9 + i % 9 * 18, y + 18 + i / 9 * 18);
    }

    /** A group's tab: its sprite and icon; a click selects it. */
    private final class Tab extends class_339 {
        private final int index;

        Tab(int index, int x, int y) {
            super(x, y, 26, 32, groups.get(index).method_7737());
            this.index = index;
        }

        @Override
        protected void method_48579(class_332 ctx, int mouseX, int mouseY, float delta) {
            String sprite = index == selected ? "tab_top_selected_" : "tab_top_unselected_";
            ctx.method_25290(class_2960.method_60655("minecraft", "textures/gui/sprites/container/creative_inventory/" + sprite + (index % 7 + 1) + ".png"),
                    method_46426(), method_46427(), 0F, 0F, width, height, width, height);
            ctx.method_51427(groups.get(index).method_7747(), method_46426() + 5, method_46427() + 9);
        }

        @Override
        public void method_25348(double mouseX, double mouseY) {
            selected = index;
        }
    }
}
