package com.example.mvi;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Packet payload for villager display data.
 * Tells clients which display mode to use and what value to show.
 * Also supports zombie villager data with TYPE_ZOMBIE_HEALING.
 */
public record VillagerDisplayPayload(int entityId, int displayType, int ticks) implements class_8710 {
	/**
	 * These are sent as raw ints, so the receiving client must map the same numbers to the same
	 * modes.
	 */
	public static final int TYPE_NONE = 0;
	public static final int TYPE_BABY_AGE = 1;
	public static final int TYPE_BREED_COOLDOWN = 2;
	public static final int TYPE_ZOMBIE_HEALING = 3;
	public static final int TYPE_CURED = 4;

	public static final class_8710.class_9154<VillagerDisplayPayload> ID =
		new class_8710.class_9154<>(class_2960.method_60655(MVIMod.MOD_ID, "villager_display"));

	/**
	 * Encodes entityId, displayType and ticks in that order, and the reading side must decode them
	 * in the same order.
	 */
	public static final class_9139<class_9129, VillagerDisplayPayload> CODEC =
		class_9139.method_56436(
			class_9135.field_48550, VillagerDisplayPayload::entityId,
			class_9135.field_48550, VillagerDisplayPayload::displayType,
			class_9135.field_48550, VillagerDisplayPayload::ticks,
			VillagerDisplayPayload::new
		);

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
