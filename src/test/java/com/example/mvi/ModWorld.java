/*
 * Test fixture that starts the mod against the stub game. The static block runs the main and
 * client entrypoints listed in fabric.mod.json once per JVM. Each instance builds a server world,
 * a client with a client world over it, and one player linked to that client. tick runs one server
 * tick and then one client tick, in that order. The helpers spawn villagers and zombies with
 * timers, homes and gossip, and tag and assertTag read the resulting custom names.
 */
package com.example.mvi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

/** Starts the mod once per test JVM as the loader does; each instance is a fresh world and client with default settings. */
class ModWorld {
	/**
	 * Written and deleted directly by the tests to set up or inspect what the config code stored.
	 */
	static final Path CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("mvi.json");

	static {
		// Sits in a static block, so it runs once per JVM however many fixtures are built, like a
		// single game start.
		FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
	}

	final class_3218 world = new class_3218();
	final class_310 client = new class_310();

	ModWorld() throws Exception {
		Files.createDirectories(CONFIG_FILE.getParent());
		// Deleting and then loading resets the config to defaults. ConfigTest expects the file to
		// stay absent until something saves.
		Files.deleteIfExists(CONFIG_FILE);
		MVIClientConfig.load();
		client.tick(); // with no world yet, the mod drops what an earlier test left
		// The client gets its world only after the cleanup tick above.
		client.field_1687 = new class_638(world);
		// This player is how ServerPlayNetworking.send reaches the client: it hands bytes to the
		// player's client field.
		world.spawn(new class_3222(client));
	}

	void tick() {
		new MinecraftServer(world).tick();
		client.tick();
	}

	/**
	 * A negative age makes a baby, since the stub's method_6109 is age < 0; a positive age is a
	 * cooldown. With home set, the villager remembers a home at the block just below it and a bed
	 * is placed there.
	 */
	class_1646 villager(String name, int age, boolean home, double x, double z) {
		class_1646 villager = world.spawn(new class_1646());
		villager.setBreedingAge(age);
		villager.setPos(x, 64, z);
		villager.method_5665(name == null ? null : class_2561.method_43470(name));
		if (home) {
			villager.method_18868().remember(class_4140.field_18438, new class_4208(bedPos(villager)));
			setBed(villager, true);
		}
		return villager;
	}

	/**
	 * Each call adds gossip from a new random target. TimerTagTest expects 20 to mark a villager
	 * cured and -20 not to.
	 */
	class_1646 cured(class_1646 villager, int gossip) {
		villager.method_21651().add(UUID.randomUUID(), class_4139.field_18427, gossip);
		return villager;
	}

	class_1641 zombie(int ticks, double x, double z) {
		class_1641 zombie = world.spawn(new class_1641());
		zombie.setConverting(ticks);
		zombie.setPos(x, 64, z);
		return zombie;
	}

	/**
	 * Passing false puts a plain block, which stands for air, at the remembered home, so the
	 * memory then points at no bed.
	 */
	void setBed(class_1297 villager, boolean standing) {
		world.setBlock(bedPos(villager), standing ? new class_2244() : new class_2248());
	}

	/**
	 * The casts truncate toward zero, so a villager at (10, 64, 0) gets its bed at (10, 63, 0).
	 */
	private static class_2338 bedPos(class_1297 villager) {
		return new class_2338((int) villager.method_23317(), 63, (int) villager.method_23321());
	}

	static String tag(class_1297 entity) {
		return entity.method_5797() == null ? null : entity.method_5797().getString();
	}

	/** The tag reads text, and each given part of it has the colour that follows it. */
	static void assertTag(class_1297 entity, String text, Object... partsAndColors) {
		assertEquals(text, tag(entity));
		// Arguments go in part, colour pairs; an odd trailing part reads past the array and
		// throws.
		for (int i = 0; i < partsAndColors.length; i += 2) {
			assertEquals(partsAndColors[i + 1], ((class_5250) entity.method_5797()).colorOf((String) partsAndColors[i]), (String) partsAndColors[i]);
		}
	}
}
