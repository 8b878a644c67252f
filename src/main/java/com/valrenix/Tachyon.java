/*
 * Entry point: it loads each registration class, registers the two network payload types, sends
 * client actions to FlashLogic, and starts FlashLogic last.
 */
package com.valrenix;

import com.valrenix.net.ActionPayload;
import com.valrenix.net.SyncPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;

public class Tachyon implements ModInitializer {
	public static final String MOD_ID = "tachyon";

    /**
     * Builds an identifier in the tachyon namespace, e.g. id("zap") gives tachyon:zap.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    @Override
	public void onInitialize() {
		ModAttachments.init();
		ModEffects.init();
		ModSounds.init();
		ModParticles.init();
		ModItems.init();
		ModEntities.init();

		// Payload types are registered before the receiver that listens on ActionPayload.ID.
		PayloadTypeRegistry.playC2S().register(ActionPayload.ID, ActionPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(SyncPayload.ID, SyncPayload.CODEC);

		ServerPlayNetworking.registerGlobalReceiver(ActionPayload.ID,
				(payload, context) -> FlashLogic.handleAction(context.player(), payload.action()));

		FlashLogic.init();
	}
}
