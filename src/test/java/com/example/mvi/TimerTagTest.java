/*
 * Checks the tags the client builds from server-side timers: time to grow up for babies, breed
 * cooldown for housed adults, and conversion time for converting zombies. Each timer has its own
 * colour, and check and cross marks are added for cured villagers and at night. Every test spawns
 * entities in a fresh ModWorld, runs one tick and reads the names, their colours and MVIClient's
 * per-id state. One test also covers hiding tags that line up behind another from the camera.
 */
package com.example.mvi;

import static com.example.mvi.ModWorld.assertTag;
import static com.example.mvi.ModWorld.tag;
import static org.junit.jupiter.api.Assertions.*;
import static net.minecraft.class_124.*;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1641;
import net.minecraft.class_1646;
import net.minecraft.class_243;

/** Server to client sync and the name tags it makes. */
class TimerTagTest {
	private final ModWorld w = new ModWorld();

	TimerTagTest() throws Exception {
	}

	@Test
	void timersReachTheClientAsColouredTags() {
		class_1646 baby = w.villager(null, -2400, false, 10, 0);
		class_1646 adult = w.villager(null, 1250, true, -10, 0);
		class_1641 zombie = w.zombie(3600, 0, 10);
		w.tick();
		// -2400 ticks is 120 s, shown as 2:00; 1250 is 62.5 s, shown as 1:02; 3600 is 180 s, shown
		// as 3:00. Each kind of timer is expected to use a different colour constant.
		assertTag(baby, "2:00", "2:00", field_1054);
		assertTag(adult, "1:02", "1:02", field_1075);
		assertTag(zombie, "3:00", "3:00", field_1061);
		assertTrue(adult.method_5807());
	}

	@Test
	void displayClearsWithoutAHomeBedOrConversion() {
		class_1646 homeless = w.villager(null, 1250, false, 10, 0);
		class_1646 housed = w.villager(null, 1250, true, -10, 0);
		class_1641 zombie = w.world.spawn(new class_1641());
		w.tick();
		assertTrue(MVIClient.hasDisplay(housed.method_5628()));
		w.setBed(housed, false);
		w.tick();
		// A villager with no home memory, one whose bed was removed and a zombie never set
		// converting must all end with no display and no name.
		for (var entity : new class_1297[] {homeless, housed, zombie}) {
			assertFalse(MVIClient.hasDisplay(entity.method_5628()));
			assertNull(tag(entity));
		}
	}

	@Test
	void curedMarkGoesOnAdultsWithPositiveGossipOnly() {
		class_1646 timed = w.cured(w.villager(null, 1250, true, 10, 0), 20);
		class_1646 bob = w.cured(w.villager("Bob", 0, false, -10, 0), 20);
		class_1646 unnamed = w.cured(w.villager(null, 0, false, 0, 10), 20);
		class_1646 baby = w.cured(w.villager(null, -2400, false, 0, -10), 20);
		class_1646 disliked = w.cured(w.villager(null, 0, false, 5, 5), -20);
		w.tick();
		// A timed adult gets " ✓" after its timer, a named one after its own name, and an unnamed
		// one shows the mark alone. A cured baby keeps just its timer, and negative gossip gives
		// no tag.
		assertTag(timed, "1:02 ✓", "1:02", field_1075, " ✓", field_1060);
		assertTag(bob, "Bob ✓", " ✓", field_1060);
		assertTag(unnamed, "✓", "✓", field_1060);
		assertTag(baby, "2:00");
		assertFalse(MVIClient.hasCuredDisplay(baby.method_5628()));
		assertNull(tag(disliked));
		assertTrue(MVIClient.hasCuredDisplay(bob.method_5628()));
	}

	@Test
	void nightShowsTimeToDawnOrACross() {
		// The extra 24000 checks that only the time within the day counts. The second check at
		// 12541 puts the switch to night-time display between 12541 and 12542.
		w.client.field_1687.setTimeOfDay(24000 + 12542);
		class_1646 ready = w.villager(null, 0, true, 10, 0);
		class_1646 waiting = w.villager(null, 1250, true, -10, 0);
		class_1641 zombie = w.zombie(3600, 0, 10);
		w.tick();
		assertTag(ready, "-11:27", "-11:27", field_1061);
		assertTag(waiting, "1:02 ✗", "1:02", field_1075, " ✗", field_1061);
		assertTag(zombie, "3:00", "3:00", field_1061);
		w.client.field_1687.setTimeOfDay(12541);
		w.tick();
		assertTag(ready, "0:00");
	}

	@Test
	void cooldownSwitchedOffLeavesOnlyTheCuredMark() {
		// With cooldown off, a housed adult keeps only the cured mark, after its own name or on
		// its own.
		MVIClientConfig.getInstance().setShowBreedCooldownDisplay(false);
		class_1646 bob = w.cured(w.villager("Bob", 1250, true, 10, 0), 20);
		class_1646 unnamed = w.cured(w.villager(null, 1250, true, -10, 0), 20);
		w.tick();
		assertTag(bob, "Bob ✓");
		assertTag(unnamed, "✓");
	}

	@Test
	void tagInLineWithMoreTimeLeftOrFartherIsHidden() {
		// nearBaby sits in front of farAdult along +z, and near sits in front of far along +x. Of
		// two tags in line, the one with more time left is hidden, or the farther one when times
		// match; so the nearer baby is hidden, since 2:00 is longer than 1:02. The two zombies are
		// one block apart off any such line, and both stay shown.
		w.client.field_1773.method_19418().setPos(new class_243(0, 66.45, 0));
		class_1646 nearBaby = w.villager(null, -2400, false, 0, 10);
		class_1646 farAdult = w.villager(null, 1250, true, 0, 20);
		class_1646 far = w.villager(null, 1250, true, 20, 0);
		class_1646 near = w.villager(null, 1250, true, 10, 0);
		class_1641 apart = w.zombie(3600, -10, 0);
		class_1641 slightlyOff = w.zombie(3600, -10, 1);
		w.tick();
		for (class_1646 hidden : new class_1646[] {nearBaby, far}) {
			assertTrue(MVIClient.isOccluded(hidden.method_5628()));
			assertFalse(hidden.method_5807());
		}
		for (var shown : new class_1309[] {farAdult, near, apart, slightlyOff}) {
			assertTrue(shown.method_5807());
		}
	}
}
