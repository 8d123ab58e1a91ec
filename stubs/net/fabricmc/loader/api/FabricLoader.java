// Stand-in for the Fabric loader: the config directory, and entrypoints read from fabric.mod.json.
package net.fabricmc.loader.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public interface FabricLoader {
	FabricLoader INSTANCE = new FabricLoader() {
	};

	static FabricLoader getInstance() {
		return INSTANCE;
	}

	/** config/ under the working directory, which stands for the game's directory. */
	default Path getConfigDir() {
		return Path.of("config").toAbsolutePath();
	}

	/**
	 * Each call makes new instances, and a key absent from the file throws. Fabric Loader reuses
	 * instances and returns an empty list.
	 */
	default <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> entrypoints = new ArrayList<>();
		try (Reader reader = new InputStreamReader(FabricLoader.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
			JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
			for (var name : mod.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
				entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
			}
		} catch (Exception exception) {
			throw new IllegalStateException("Cannot create the " + key + " entrypoints", exception);
		}
		return entrypoints;
	}
}
