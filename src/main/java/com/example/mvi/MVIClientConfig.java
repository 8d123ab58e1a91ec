/*
 * Holds four display toggles in a singleton that is created on first use and backed by mvi.json in
 * the Fabric config directory. load reads the file through Gson into SerializedConfig, copies its
 * fields onto a fresh instance and installs that instance as the singleton; save writes the
 * current fields back through the same record. The setters only change memory, so callers must
 * call save to persist a change.
 */
package com.example.mvi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public final class MVIClientConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("mvi.json");
	/**
	 * Null until load runs; getInstance triggers load on first access.
	 */
	private static MVIClientConfig instance;

	/**
	 * These defaults stay in place when the file is missing, empty or fails to parse.
	 */
	private boolean showBabyAgeDisplay = true;
	private boolean showBreedCooldownDisplay = true;
	private boolean showZombieHealingDisplay = true;
	private boolean showCuredDisplay = true;

	private MVIClientConfig() {
	}

	public static MVIClientConfig load() {
		MVIClientConfig loadedConfig = new MVIClientConfig();
		if (Files.exists(CONFIG_PATH)) {
			try {
				// Keys missing from the JSON come out false rather than keeping the true defaults,
				// because the record's boolean components are never left unset.
				SerializedConfig serializedConfig = GSON.fromJson(Files.readString(CONFIG_PATH), SerializedConfig.class);
				// Gson returns null for empty content, in which case the defaults are kept.
				if (serializedConfig != null) {
					loadedConfig.showBabyAgeDisplay = serializedConfig.showBabyAgeDisplay();
					loadedConfig.showBreedCooldownDisplay = serializedConfig.showBreedCooldownDisplay();
					loadedConfig.showZombieHealingDisplay = serializedConfig.showZombieHealingDisplay();
					loadedConfig.showCuredDisplay = serializedConfig.showCuredDisplay();
				}
			} catch (IOException | JsonParseException exception) {
				// After a read or parse failure is logged, the default instance is still installed
				// below.
				MVIMod.LOGGER.warn("Failed to load MVI config from {}", CONFIG_PATH, exception);
			}
		}
		instance = loadedConfig;
		return loadedConfig;
	}

	public static MVIClientConfig getInstance() {
		if (instance == null) {
			return load();
		}
		return instance;
	}

	public boolean showBabyAgeDisplay() {
		return showBabyAgeDisplay;
	}

	public void setShowBabyAgeDisplay(boolean showBabyAgeDisplay) {
		this.showBabyAgeDisplay = showBabyAgeDisplay;
	}

	public boolean showBreedCooldownDisplay() {
		return showBreedCooldownDisplay;
	}

	public void setShowBreedCooldownDisplay(boolean showBreedCooldownDisplay) {
		this.showBreedCooldownDisplay = showBreedCooldownDisplay;
	}

	public boolean showZombieHealingDisplay() {
		return showZombieHealingDisplay;
	}

	public void setShowZombieHealingDisplay(boolean showZombieHealingDisplay) {
		this.showZombieHealingDisplay = showZombieHealingDisplay;
	}

	public boolean showCuredDisplay() {
		return showCuredDisplay;
	}

	public void setShowCuredDisplay(boolean showCuredDisplay) {
		this.showCuredDisplay = showCuredDisplay;
	}

	public void save() {
		try {
			// TRUNCATE_EXISTING stops leftover bytes of a longer old file from trailing the new
			// JSON.
			Files.createDirectories(CONFIG_PATH.getParent());
			Files.writeString(
				CONFIG_PATH,
				GSON.toJson(new SerializedConfig(showBabyAgeDisplay, showBreedCooldownDisplay, showZombieHealingDisplay, showCuredDisplay)),
				StandardOpenOption.CREATE,
				StandardOpenOption.TRUNCATE_EXISTING,
				StandardOpenOption.WRITE
			);
		} catch (IOException exception) {
			MVIMod.LOGGER.warn("Failed to save MVI config to {}", CONFIG_PATH, exception);
		}
	}

	@Environment(EnvType.CLIENT)
	private record SerializedConfig(
		boolean showBabyAgeDisplay,
		boolean showBreedCooldownDisplay,
		boolean showZombieHealingDisplay,
		boolean showCuredDisplay
	) {
	}
}
