/*
 * Checks the mod's client config from outside. Loading a missing, empty or broken file must give
 * all four options on, and saving must replace the file so that it reads back. Each toggle must
 * silence only its own overlay in a ticked world. The screen from the modmenu entrypoint must show
 * the current values, save them on Done and change nothing on Cancel. Each test starts from a
 * fresh ModWorld, whose constructor deletes the config file and reloads it.
 */
package com.example.mvi;

import static com.example.mvi.ModWorld.CONFIG_FILE;
import static com.example.mvi.ModWorld.tag;
import static org.junit.jupiter.api.Assertions.*;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Files;
import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

/** The config file, the toggles it holds and the screen that Mod Menu opens on it. */
class ConfigTest {
	/**
	 * JUnit makes a new instance for each test method, so this runs before every test and resets
	 * both the world and the config.
	 */
	private final ModWorld w = new ModWorld();

	/**
	 * Declared only because the field initializer can throw a checked exception, which every
	 * constructor must then declare.
	 */
	ConfigTest() throws Exception {
	}

	/**
	 * Reads the options in a fixed order: baby age, breed cooldown, zombie healing, cured. The
	 * toggles and entities below and the screen's first four children all follow this order, so
	 * whole states compare as one list.
	 */
	private static List<Boolean> options(MVIClientConfig c) {
		return List.of(c.showBabyAgeDisplay(), c.showBreedCooldownDisplay(), c.showZombieHealingDisplay(), c.showCuredDisplay());
	}

	@Test
	void missingEmptyOrBrokenFileLeavesEveryOptionOn() throws Exception {
		// null means no file at all, since the constructor already deleted it. The other two are
		// an empty file and JSON cut off mid-value. null comes first so that no earlier write is
		// left on disk.
		for (String content : new String[] {null, "", "{\"showBabyAgeDisplay\": fa"}) {
			if (content != null) {
				Files.writeString(CONFIG_FILE, content);
			}
			assertEquals(List.of(true, true, true, true), options(MVIClientConfig.load()));
		}
	}

	@Test
	void savedOptionsAreReadBackWithNoOldBytesLeft() throws Exception {
		// Valid JSON followed by 500 filler bytes: a save that overwrote without truncating would
		// leave some # behind, and the next assertion catches that.
		Files.writeString(CONFIG_FILE, "{}" + "#".repeat(500));
		MVIClientConfig config = MVIClientConfig.getInstance();
		config.setShowBabyAgeDisplay(false);
		config.setShowZombieHealingDisplay(false);
		config.save();
		assertFalse(Files.readString(CONFIG_FILE).contains("#"));
		// Reads from disk rather than the live instance; only the two options cleared above must
		// come back off.
		assertEquals(List.of(false, true, false, true), options(MVIClientConfig.load()));
	}

	@Test
	void eachToggleStopsOnlyItsOwnDisplay() {
		MVIClientConfig config = MVIClientConfig.getInstance();
		List<Consumer<Boolean>> toggles = List.of(config::setShowBabyAgeDisplay, config::setShowBreedCooldownDisplay,
			config::setShowZombieHealingDisplay, config::setShowCuredDisplay);
		// One subject per option, in toggle order: a baby, a housed adult on cooldown, a
		// converting zombie, and a cured adult with no timer.
		List<class_1297> entities = List.of(w.villager("Ann", -2400, false, 10, 0), w.villager("Bob", 1250, true, -10, 0),
			w.zombie(3600, 0, 10), w.cured(w.villager("Cy", 0, false, 0, -10), 20));
		// The zombie factory takes no name, so one is set here; when its display is off it then
		// shows a known own name like the others.
		entities.get(2).method_5665(class_2561.method_43470("Zed"));
		List<String> ownNames = List.of("Ann", "Bob", "Zed", "Cy");
		// Each round turns every option on and ticks, then turns one off and ticks again. Entity i
		// must show exactly its own name only when i is the option turned off. A toggle that
		// cleared another entity's tag, or left its own, fails.
		for (int off = 0; off < 4; off++) {
			toggles.forEach(toggle -> toggle.accept(true));
			w.tick();
			toggles.get(off).accept(false);
			w.tick();
			for (int i = 0; i < 4; i++) {
				assertEquals(i == off, ownNames.get(i).equals(tag(entities.get(i))), "toggle " + off + ", entity " + i);
			}
		}
	}

	/**
	 * Builds the screen as Mod Menu would, from the first modmenu entrypoint's factory.
	 * method_1507 installs and initialises it on the client, and the client's current screen is
	 * returned.
	 */
	private class_437 openFromModMenu(class_437 parent) {
		ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
		w.client.method_1507(modMenu.getModConfigScreenFactory().create(parent));
		return w.client.screen;
	}

	@Test
	void screenShowsTheOptionsAndSavesThemOnDone() throws Exception {
		// Set before the screen is built, so the first four children, read as cycling buttons,
		// must show the live config rather than defaults.
		MVIClientConfig.getInstance().setShowZombieHealingDisplay(false);
		class_437 parent = new class_437(class_2561.method_43470("parent")) {
		};
		class_437 screen = openFromModMenu(parent);
		List<Object> children = screen.children;
		assertEquals(List.of(true, true, false, true), children.subList(0, 4).stream().map(c -> ((class_5676<?>) c).getValue()).toList());
		assertEquals("Done", ((class_4185) children.get(4)).message.getString());
		assertEquals("Cancel", ((class_4185) children.get(5)).message.getString());
		// The stub context keeps only text drawn with a non-zero alpha byte, so the render must
		// draw just the title and subtitle visibly.
		class_332 context = new class_332();
		screen.method_25394(context, 0, 0, 0);
		assertEquals(List.of("MVI", "Toggle villager overlays."), context.drawn);

		((class_5676<?>) children.get(0)).press();
		((class_5676<?>) children.get(2)).press();
		((class_5676<?>) children.get(3)).press();
		((class_4185) children.get(4)).press();
		// Pressing options 0, 2 and 3 flips (true, true, false, true) to (false, true, true,
		// false). Done must apply this to the live instance, write it to disk and return to the
		// parent.
		assertEquals(List.of(false, true, true, false), options(MVIClientConfig.getInstance()));
		assertEquals(List.of(false, true, true, false), options(MVIClientConfig.load()));
		assertSame(parent, w.client.screen);
	}

	@Test
	void cancelChangesNothing() {
		class_437 parent = new class_437(class_2561.method_43470("parent")) {
		};
		class_437 screen = openFromModMenu(parent);
		screen.children.subList(0, 4).forEach(toggle -> ((class_5676<?>) toggle).press());
		((class_4185) screen.children.get(5)).press();
		// All four were flipped before Cancel, yet the instance keeps its defaults and no file
		// appears.
		assertEquals(List.of(true, true, true, true), options(MVIClientConfig.getInstance()));
		assertFalse(Files.exists(CONFIG_FILE));
		assertSame(parent, w.client.screen);
	}
}
