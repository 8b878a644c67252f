// Stand-in for Minecraft's PlayerEntity (class_1657): game profile, inventory, messages and the player's travel.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661(this);
    /** The game mode: creative or survival (nothing else of creative mode is rebuilt). */
    public boolean creative;

    protected class_1657(class_1937 world, GameProfile profile) {
        super(class_1299.field_6097, world);
        this.profile = profile;
        method_5826(profile.getId());
    }

    public static class_5132.class_5133 method_26956() {
        return class_1309.method_26827().method_26868(class_5134.field_23721, 1.0).method_26868(class_5134.field_23719, 0.1)
                .method_26867(class_5134.field_49076).method_26867(class_5134.field_23728);
    }

    public GameProfile method_7334() { return profile; }
    public class_1661 method_31548() { return inventory; }
    public boolean method_6128() { return false; }

    @Override
    public class_2561 method_5797() { return class_2561.method_43470(profile.getName()); }

    /** Player sounds carry the player as source, so its own client plays them and others get them from the server. */
    @Override
    public void method_5783(class_3414 sound, float volume, float pitch) {
        method_37908().method_43128(this, method_23317(), method_23318(), method_23321(), sound, class_3419.field_15248, volume, pitch);
    }

    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        method_37908().method_43128(this, method_23317(), method_23318(), method_23321(), sound, category, volume, pitch);
    }

    /** A chat or action-bar message to this player. */
    public void method_7353(class_2561 message, boolean overlay) {}

    @Override
    public void method_5773() {
        this.field_5960 = this.method_7325();
        super.method_5773();
    }

    /** The player's own travel; WallRunTravelMixin takes it over while wall-running. */
    @Override
    public void method_6091(class_243 movementInput) {
        super.method_6091(movementInput);
    }

    /** The item in the hand is used through the item, as vanilla's interaction manager does after UseItemCallback. */
    @Override
    public class_1799 method_6118(class_1304 slot) {
        if (slot == class_1304.field_6173) return inventory.method_5438(inventory.field_7545);
        return super.method_6118(slot);
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        if (slot == class_1304.field_6173) inventory.method_5447(inventory.field_7545, stack);
        else super.method_5673(slot, stack);
    }
}
