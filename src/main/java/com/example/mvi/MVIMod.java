package com.example.mvi;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1641;
import net.minecraft.class_1646;
import net.minecraft.class_2244;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_4139;
import net.minecraft.class_4140;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sends villager and zombie villager display data to the players of each world every server tick.
 */
public final class MVIMod implements ModInitializer {
	public static final String MOD_ID = "mvi";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// The payload type must be registered before any send below, or Fabric refuses to send it.
		PayloadTypeRegistry.playS2C().register(VillagerDisplayPayload.ID, VillagerDisplayPayload.CODEC);

		// Runs every tick and sends each payload to every player of the entity's world, so 10
		// villagers with 2 payloads each and 4 players make 80 sends per tick.
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			for (var world : server.method_3738()) {
				for (var entity : world.method_27909()) {
					
					List<VillagerDisplayPayload> payloads = null;
					
					// Handle regular villagers
					if (entity instanceof class_1646 villager) {
						payloads = createVillagerPayloads(villager);
					}
					// Handle zombie villagers
					else if (entity instanceof class_1641 zombieVillager) {
						VillagerDisplayPayload p = createZombiePayload(zombieVillager);
						if (p != null) {
							payloads = List.of(p);
						}
					}
					
					// Send payloads to all players (if any)
					if (payloads == null || payloads.isEmpty()) {
						// Entities of any other type leave payloads null and send nothing.
						continue;
					}
					
					for (var player : world.method_18456()) {
						for (var payload : payloads) {
							ServerPlayNetworking.send(player, payload);
						}
					}
				}
			}
		});

		LOGGER.info("MVI initialized");
	}

	private static List<VillagerDisplayPayload> createVillagerPayloads(class_1646 villager) {
		// Yields one or two payloads: first the age, cooldown or TYPE_NONE state, then TYPE_CURED
		// when it applies.
		List<VillagerDisplayPayload> payloads = new ArrayList<>();
		// A villager counts as cured if it has any positive gossip of this type
		boolean cured = villager.method_21651().method_35122(class_4139.field_18427, v -> v > 0.0) > 0L;

		// Breeding cooldown / Baby indicator(s)
		if (villager.method_6109()) {
			payloads.add(new VillagerDisplayPayload(villager.method_5628(), VillagerDisplayPayload.TYPE_BABY_AGE, villager.method_5618()));
		} else {
			// Show breeding cooldown if the villager has a home with a bed
			var homeMemory = villager.method_18868().method_46873(class_4140.field_18438);
			if (homeMemory.isPresent()) {
				var home = homeMemory.get();
				// Verify there's still a bed at home
				if (hasBedAt(villager, home.comp_2208())) {
					// A negative value is sent as 0.
					payloads.add(new VillagerDisplayPayload(villager.method_5628(), VillagerDisplayPayload.TYPE_BREED_COOLDOWN,
							Math.max(villager.method_5618(), 0)));
				} else {
					// Bed gone
					payloads.add(new VillagerDisplayPayload(villager.method_5628(), VillagerDisplayPayload.TYPE_NONE, 0));
				}
			} else {
				// No home memory = no bed
				payloads.add(new VillagerDisplayPayload(villager.method_5628(), VillagerDisplayPayload.TYPE_NONE, 0));
			}
		}

		// Cured indicator only while actually cured (not baby)
		if (cured && !villager.method_6109()) {
			payloads.add(new VillagerDisplayPayload(villager.method_5628(), VillagerDisplayPayload.TYPE_CURED, 0));
		}
		
		return payloads;
	}
	

	private static VillagerDisplayPayload createZombiePayload(class_1641 zombieVillager) {
		if (!zombieVillager.method_7198()) {
			// Never returns null, so a zombie villager failing this check still sends TYPE_NONE.
			return new VillagerDisplayPayload(zombieVillager.method_5628(), VillagerDisplayPayload.TYPE_NONE, 0);
		}
		
		// Remaining ticks until the zombie villager turns back into a villager
		int conversionTimer = zombieVillager.field_7422;
		return new VillagerDisplayPayload(zombieVillager.method_5628(), VillagerDisplayPayload.TYPE_ZOMBIE_HEALING, conversionTimer);
	}

	private static boolean hasBedAt(class_1646 villager, class_2338 pos) {
		// Any other world type counts as no bed, so the villager gets TYPE_NONE.
		if (villager.method_73183() instanceof class_3218 serverWorld) {
			return serverWorld.method_8320(pos).method_26204() instanceof class_2244;
		}
		return false;
	}
}
