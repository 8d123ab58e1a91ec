/*
 * Checks that the mod's tags replace a villager's own name only while a display is active. The own
 * name and its hidden state come back when the bed goes. A rename made during a timer is kept, and
 * a trailing check mark in the own name is not. Stopping the client restores names. MVIClient's
 * per-id state is dropped when the entity leaves the world or the client loses its world.
 */
package com.example.mvi;

import static com.example.mvi.ModWorld.tag;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1646;
import net.minecraft.class_2561;

/** The villagers' own names while the mod's tags come and go. */
class OwnNameTest {
	private final ModWorld w = new ModWorld();

	OwnNameTest() throws Exception {
	}

	@Test
	void ownNameAndVisibilityComeBackWhenTheDisplayEnds() {
		class_1646 bob = w.villager("Bob", 1250, true, 10, 0);
		// The bed is taken away before the first tick, so no display starts and the own name
		// stays.
		w.setBed(bob, false);
		w.tick();
		assertEquals("Bob", tag(bob));
		w.setBed(bob, true);
		w.tick();
		// 1250 ticks at 20 per second is 62.5 s, shown as 1:02, and the tag is made visible.
		assertEquals("1:02", tag(bob));
		assertTrue(bob.method_5807());
		w.setBed(bob, false);
		w.tick();
		assertEquals("Bob", tag(bob));
		assertFalse(bob.method_5807());
	}

	@Test
	void renameWhileTimedIsKeptAndCheckMarkIsNotSaved() {
		class_1646 bob = w.villager("Bob", 1250, true, 10, 0);
		// This own name already ends in a check mark; once its display ends, the name must come
		// back as plain Ann.
		class_1646 marked = w.villager("Ann ✓", 1250, true, -10, 0);
		w.tick();
		bob.method_5665(class_2561.method_43470("Carl"));
		w.tick();
		assertEquals("1:02", tag(bob));
		w.setBed(bob, false);
		w.setBed(marked, false);
		w.tick();
		assertEquals("Carl", tag(bob));
		assertEquals("Ann", tag(marked));
	}

	@Test
	void clientStoppingPutsOwnNamesBack() {
		class_1646 bob = w.villager("Bob", 1250, true, 10, 0);
		w.tick();
		w.client.stop();
		assertEquals("Bob", tag(bob));
	}

	@Test
	void stateIsDroppedWithTheWorldOrTheEntity() {
		class_1646 gone = w.cured(w.villager(null, 1250, true, 10, 0), 20);
		class_1646 stays = w.villager(null, 1250, true, -10, 0);
		w.tick();
		assertTrue(MVIClient.hasCuredDisplay(gone.method_5628()));
		w.world.remove(gone);
		w.tick();
		assertFalse(MVIClient.hasDisplay(gone.method_5628()));
		assertFalse(MVIClient.hasCuredDisplay(gone.method_5628()));
		assertTrue(MVIClient.hasDisplay(stays.method_5628()));
		// Clearing the client world and ticking must drop displays even for a villager still in
		// the server world.
		w.client.field_1687 = null;
		w.client.tick();
		assertFalse(MVIClient.hasDisplay(stays.method_5628()));
	}
}
