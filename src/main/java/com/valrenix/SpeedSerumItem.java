package com.valrenix;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

/** Drinking the serum makes the player a speedster, as /tachyon grant does, and uses up one serum. */
public class SpeedSerumItem extends class_1792 {
    public SpeedSerumItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (!world.field_9236 && user instanceof class_3222 player) {
            FlashLogic.grantSpeed(player);
            stack.method_7934(1);
        }
        return class_1271.method_29237(stack, world.field_9236);
    }
}
