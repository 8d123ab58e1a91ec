/*
 * Keeps per-entity timer state received as VillagerDisplayPayload packets and, on every client
 * tick, rewrites the name component of each class_1646 or class_1641 entity in client.field_1687
 * to show that timer or a cured check mark. The network receiver passes each payload to
 * updateDisplay through context.client().execute, which fills SYNCED_DISPLAYS and CURED_ENTITIES.
 * The tick handler then reads these maps and decides which overlapping tags to hide. Before it
 * first overwrites an entity's name, it saves the name and its method_5807 value in
 * ORIGINAL_NAMES, and it restores them once no display applies. All maps are keyed by the
 * method_5628 id and are cleared whenever client.field_1687 is null; on client stop, saved names
 * are written back.
 */
package com.example.mvi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1641;
import net.minecraft.class_1646;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_638;

@Environment(EnvType.CLIENT)
public final class MVIClient implements ClientModInitializer {
	/**
	 * Latest display type and tick count per entity id. An entry is replaced on every timer
	 * payload and removed by a TYPE_NONE payload or when the id is missing from the tick's
	 * seenIds.
	 */
	private static final Map<Integer, SyncedDisplay> SYNCED_DISPLAYS = new HashMap<>();
	/**
	 * An entry here means the entity currently carries our text and must get this name and
	 * visibility back once no display applies.
	 */
	private static final Map<Integer, SavedName> ORIGINAL_NAMES = new HashMap<>();
	/**
	 * Plain text of the component last written per id, compared against the current text to detect
	 * outside renames. Unlike the other maps it is not pruned by the tick's removeIf pass and is
	 * only cleared when field_1687 is null.
	 */
	private static final Map<Integer, String> LAST_SET_NAMES = new HashMap<>();
	/**
	 * Ids flagged by a TYPE_CURED payload; no payload type removes them, so they stay until the
	 * entity leaves seenIds or field_1687 becomes null.
	 */
	private static final Set<Integer> CURED_ENTITIES = new HashSet<>();

	/**
	 * Ids whose tag lost an overlap contest in the current tick; emptied and rebuilt at the start
	 * of each pairwise pass.
	 */
	private static final Set<Integer> OCCLUDED_IDS = new HashSet<>();

	// Time of day at which night begins, and the length of a full day in ticks
	private static final long NIGHT_START = 12542L;
	private static final long DAWN_TIME = 24000L;

	/**
	 * True whenever any timer payload is stored for the id, whatever its type and regardless of
	 * the config toggles.
	 */
	public static boolean hasDisplay(int entityId) {
		return SYNCED_DISPLAYS.containsKey(entityId);
	}

	/**
	 * Reflects the overlap pass of the most recent completed tick.
	 */
	public static boolean isOccluded(int entityId) {
		return OCCLUDED_IDS.contains(entityId);
	}

	/**
	 * Applies the same test the tick loop uses for isCured: the cured flag and the
	 * showCuredDisplay toggle must both be set.
	 */
	public static boolean hasCuredDisplay(int entityId) {
		return CURED_ENTITIES.contains(entityId) && MVIClientConfig.getInstance().showCuredDisplay();
	}

	@Override
	public void onInitializeClient() {
		// The config is loaded before any handler is registered, so the first payload and the
		// first tick already see the stored toggles.
		MVIClientConfig.load();
		// execute queues updateDisplay onto the client thread, where the tick handler also reads
		// these maps.
		ClientPlayNetworking.registerGlobalReceiver(VillagerDisplayPayload.ID, (payload, context) ->
			context.client().execute(() -> updateDisplay(payload)));
		// If field_1687 is already null here, restoreAllOriginalNames returns without doing
		// anything.
		ClientLifecycleEvents.CLIENT_STOPPING.register(client -> restoreAllOriginalNames(client.field_1687));
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// With no field_1687 there are no entities to restore, so all state is dropped and
			// nothing carries over to the next non-null field_1687.
			if (client.field_1687 == null) {
				SYNCED_DISPLAYS.clear();
				ORIGINAL_NAMES.clear();
				LAST_SET_NAMES.clear();
				CURED_ENTITIES.clear();
				OCCLUDED_IDS.clear();
				return;
			}

			List<class_1309> allEntities = new ArrayList<>();
			Set<Integer> seenIds = new HashSet<>();
			// seenIds gathers every matching id and later drives the pruning of the state maps at
			// the end of the tick.
			for (class_1297 entity : client.field_1687.method_18112()) {
				if (entity instanceof class_1646 || entity instanceof class_1641) {
					allEntities.add((class_1309) entity);
					seenIds.add(entity.method_5628());
				}
			}

			// Example: a method_8532 value of 36100 gives 36100 % 24000 = 12100, which is below
			// NIGHT_START, so it counts as day.
			long timeOfDay = client.field_1687.method_8532() % DAWN_TIME;
			// Only entities whose stored type is enabled in config join the overlap checks;
			// cured-only entities never hide a tag and are never hidden.
			List<class_1309> timerEntities = new ArrayList<>();
			for (class_1309 entity : allEntities) {
				if (shouldDisplay(SYNCED_DISPLAYS.get(entity.method_5628()))) {
					timerEntities.add(entity);
				}
			}

			OCCLUDED_IDS.clear();
			class_243 camPos = client.field_1773.method_19418().method_71156();

			// Pairwise pass over all tags: for each overlapping pair, the tag with the larger
			// absolute tick count is hidden, or the one farther from the camera on a tie. Once a
			// is hidden, the inner loop breaks, because a hidden tag no longer competes; when b is
			// hidden, a keeps being checked against later entities.
			for (int i = 0; i < timerEntities.size(); i++) {
				if (OCCLUDED_IDS.contains(timerEntities.get(i).method_5628())) continue;
				
				class_1309 a = timerEntities.get(i);
				class_243 aTag = new class_243(a.method_23317(), a.method_23318() + a.method_17682() + 0.5, a.method_23321());
				double aDistSq = camPos.method_1025(aTag);
				SyncedDisplay aDisp = SYNCED_DISPLAYS.get(a.method_5628());

				for (int j = i + 1; j < timerEntities.size(); j++) {
					if (OCCLUDED_IDS.contains(timerEntities.get(j).method_5628())) continue;

					class_1309 b = timerEntities.get(j);
					class_243 bTag = new class_243(b.method_23317(), b.method_23318() + b.method_17682() + 0.5, b.method_23321());
					double bDistSq = camPos.method_1025(bTag);
					SyncedDisplay bDisp = SYNCED_DISPLAYS.get(b.method_5628());

					if (areTagsOverlapping(camPos, aTag, aDistSq, bTag, bDistSq)) {
						// A missing display counts as 0 ticks, and Math.abs matches the magnitude
						// that formatDisplay shows for TYPE_BABY_AGE. Example: a has -1200 and b
						// has 600, so aTicks 1200 > 600, a is hidden and the inner loop stops.
						int aTicks = aDisp != null ? Math.abs(aDisp.ticks()) : 0;
						int bTicks = bDisp != null ? Math.abs(bDisp.ticks()) : 0;

						if (aTicks > bTicks || (aTicks == bTicks && aDistSq > bDistSq)) {
							OCCLUDED_IDS.add(a.method_5628());
							break;
						} else {
							OCCLUDED_IDS.add(b.method_5628());
						}
					}
				}
			}

			for (class_1309 entity : allEntities) {
				int id = entity.method_5628();
				SyncedDisplay syncedDisplay = SYNCED_DISPLAYS.get(id);
				boolean isCured = CURED_ENTITIES.contains(id) && MVIClientConfig.getInstance().showCuredDisplay();
				
				// Neither an enabled timer nor a shown cured mark applies. restoreOriginalName
				// does nothing if no name was saved.
				if (!shouldDisplay(syncedDisplay) && !isCured) {
					restoreOriginalName(id, entity);
					continue;
				}

				class_2561 currentName = entity.method_5797();
				String currentStr = currentName != null ? currentName.getString() : "";
				String lastSet = LAST_SET_NAMES.get(id);

				// A name containing our markers (check, cross, timer pattern or leading minus) is treated as
				// our own display. Any other name that differs from what we last set counts as an external change.
				boolean isOurDisplay = currentStr.contains("✓") || currentStr.contains("✗") || currentStr.matches("\\d+:\\d+.*") || currentStr.startsWith("-");
				// Example: if we last set "1:05" and the text now reads "Bob", externallyChanged
				// is true and "Bob" becomes the new saved original.
				boolean externallyChanged = !isOurDisplay && (lastSet == null || !currentStr.equals(lastSet));

				// Capture the original name if none is saved yet or the name was changed externally.
				if (!ORIGINAL_NAMES.containsKey(id) || externallyChanged) {
					// Strip our check mark suffixes from the current name.
					class_2561 cleanName = null;

					if (currentName != null) {
						String s = currentName.getString();
						boolean hadSuffix = false;
						
						// Strip ONLY OUR markers.
						while (s.endsWith(" ✓") || s.endsWith("✓")) {
							// Example: "Bob ✓ ✓" loses " ✓" twice and becomes "Bob", with
							// hadSuffix set.
							if (s.endsWith(" ✓")) {
								s = s.substring(0, s.length() - 2);
							} else {
								s = s.substring(0, s.length() - 1);
							}
							s = s.stripTrailing();
							hadSuffix = true;
						}

						// A name made only of check marks, such as "✓", strips to an empty string
						// and is saved as a null name.
						if (!s.isEmpty()) {
							// If we stripped our marker and name text is left, re-create the component
							// from the plain text without styling.
							cleanName = hadSuffix ? class_2561.method_43470(s) : currentName;
						}
					}

					// The method_5807 value is saved with the name, because method_5880 below overrides it
					// while a display is shown.
					ORIGINAL_NAMES.put(id, new SavedName(cleanName, entity.method_5807()));
				}

				// Now update the entity's current name with our formatted display
				class_2561 display = formatDisplay(shouldDisplay(syncedDisplay) ? syncedDisplay : null, timeOfDay, isCured, entity);
				// The component is rewritten every tick. Its text changes when the stored ticks
				// change, or at night as timeOfDay moves toward dawn.
				entity.method_5665(display);
				
				// Keep track of the plain text we last set
				LAST_SET_NAMES.put(id, display != null ? display.getString() : "");

				// Hide the name tag of an occluded timer entity
				boolean hasTimer = syncedDisplay != null;
				// Cured-only entities have no stored display and are always set visible. A stored
				// timer of a disabled type still counts as hasTimer here.
				entity.method_5880(!hasTimer || !OCCLUDED_IDS.contains(id));
			}

			// Drop state for entities that are no longer present
			ORIGINAL_NAMES.keySet().removeIf(id -> !seenIds.contains(id));
			SYNCED_DISPLAYS.keySet().removeIf(id -> !seenIds.contains(id));
			CURED_ENTITIES.removeIf(id -> !seenIds.contains(id));
		});
	}

	/**
	 * A cured payload only sets the flag and leaves any timer untouched. Every other type except
	 * TYPE_NONE replaces the stored entry, including types that shouldDisplay rejects.
	 */
	private static void updateDisplay(VillagerDisplayPayload payload) {
		// Type 4 marks a cured entity
		if (payload.displayType() == VillagerDisplayPayload.TYPE_CURED) {
			CURED_ENTITIES.add(payload.entityId());
			return;
		}

		// Type 0 clears the display
		if (payload.displayType() == VillagerDisplayPayload.TYPE_NONE) {
			SYNCED_DISPLAYS.remove(payload.entityId());
			return;
		}

		SYNCED_DISPLAYS.put(payload.entityId(), new SyncedDisplay(payload.displayType(), payload.ticks()));
	}

	/**
	 * Unknown types fall to false, so they are stored but never rendered and never take part in
	 * occlusion.
	 */
	private static boolean shouldDisplay(SyncedDisplay syncedDisplay) {
		if (syncedDisplay == null) return false;
		MVIClientConfig config = MVIClientConfig.getInstance();

		// 1: baby age, 2: breed cooldown, 3: zombie healing
		return switch (syncedDisplay.displayType()) {
			case VillagerDisplayPayload.TYPE_BABY_AGE -> config.showBabyAgeDisplay();
			case VillagerDisplayPayload.TYPE_BREED_COOLDOWN -> config.showBreedCooldownDisplay();
			case VillagerDisplayPayload.TYPE_ZOMBIE_HEALING -> config.showZombieHealingDisplay();
			default -> false;
		};
	}


	/**
	 * Removing the entry means the name is captured afresh as the original the next time a display
	 * applies.
	 */
	private static void restoreOriginalName(int id, class_1309 entity) {
		SavedName savedName = ORIGINAL_NAMES.remove(id);
		if (savedName == null) {
			return;
		}

		entity.method_5665(savedName.name());
		entity.method_5880(savedName.visible());
	}

	/**
	 * The caller passes null for syncedDisplay when the timer is absent or disabled, which leads
	 * to the cured-only branch. When isCured is set, every other branch appends a " ✓" suffix to
	 * its result.
	 */
	private static class_2561 formatDisplay(SyncedDisplay syncedDisplay, long timeOfDay, boolean isCured, class_1309 entity) {
		class_2561 curedSuffix = isCured ? class_2561.method_43470(" ✓").method_27692(class_124.field_1060) : null;

		if (syncedDisplay == null) {
			// Cured entity without a timer
			SavedName saved = ORIGINAL_NAMES.get(entity.method_5628());
			class_2561 base = saved != null ? saved.name() : null;
			
			if (base != null) {
				// If it has a name, append the check mark
				return class_2561.method_43473()
					.method_10852(base)
					.method_10852(class_2561.method_43470(" ✓").method_27692(class_124.field_1060));
			} else {
				// No name? Just show the check mark in green
				return class_2561.method_43470("✓").method_27692(class_124.field_1060);
			}
		}

		// Zombie healing (type 3) -> always show timer regardless of time of day and shows no X
		if (syncedDisplay.displayType() == VillagerDisplayPayload.TYPE_ZOMBIE_HEALING) {
			class_2561 t = class_2561.method_43470(formatTime(syncedDisplay.ticks() / 20.0)).method_27692(class_124.field_1061);
			return curedSuffix != null ? class_2561.method_43473().method_10852(t).method_10852(curedSuffix) : t;
		}

		class_124 color = syncedDisplay.displayType() == VillagerDisplayPayload.TYPE_BREED_COOLDOWN ? class_124.field_1075 : class_124.field_1054;
		
		if (syncedDisplay.displayType() == VillagerDisplayPayload.TYPE_BREED_COOLDOWN) {
			// Example: with timeOfDay 18000 and ticks 0, ticksUntilDawn is 6000, which
			// formatMinecraftTime renders as "-6:00".
			boolean isNight = timeOfDay >= NIGHT_START;

			if (isNight && syncedDisplay.ticks() == 0) {
				long ticksUntilDawn = DAWN_TIME - timeOfDay;
				class_2561 t = class_2561.method_43470("-" + formatMinecraftTime(ticksUntilDawn)).method_27692(class_124.field_1061);
				return curedSuffix != null ? class_2561.method_43473().method_10852(t).method_10852(curedSuffix) : t;
			}

			// At night with a cooldown still running, the remaining time is shown followed by a "
			// ✗" marker.
			if (isNight && syncedDisplay.ticks() > 0) {
				class_2561 t = class_2561.method_43473()
					.method_10852(class_2561.method_43470(formatTime(syncedDisplay.ticks() / 20.0)).method_27692(color))
					.method_10852(class_2561.method_43470(" ✗").method_27692(class_124.field_1061));
				return curedSuffix != null ? class_2561.method_43473().method_10852(t).method_10852(curedSuffix) : t;
			}
		}

		// Reached by baby age entries and by daytime breed cooldowns. Dividing by 20 gives
		// seconds; for example, 1300 ticks is 65.0 s, shown as "1:05".
		double seconds = switch (syncedDisplay.displayType()) {
			case VillagerDisplayPayload.TYPE_BABY_AGE -> Math.abs(syncedDisplay.ticks()) / 20.0;
			case VillagerDisplayPayload.TYPE_BREED_COOLDOWN -> syncedDisplay.ticks() / 20.0;
			default -> 0.0;
		};
		class_2561 t = class_2561.method_43470(formatTime(seconds)).method_27692(color);
		return curedSuffix != null ? class_2561.method_43473().method_10852(t).method_10852(curedSuffix) : t;
	}

	private static String formatTime(double seconds) {
		// Negative input clamps to 0 and the cast truncates fractions, so 59.95 s shows as "0:59".
		int totalSeconds = (int) Math.max(seconds, 0.0);
		int mins = totalSeconds / 60;
		int secs = totalSeconds % 60;
		return String.format(Locale.ROOT, "%d:%02d", mins, secs);
	}

	private static String formatMinecraftTime(long ticksUntilDawn) {
		long clamped = Math.max(ticksUntilDawn, 0L);
		// Scales ticks so that DAWN_TIME ticks equal 24 hours. Example: 1000 ticks gives
		// 1000*1440/24000 = 60 minutes, shown as "1:00".
		long totalMinutes = clamped * 24L * 60L / DAWN_TIME;
		long hours = totalMinutes / 60L;
		long minutes = totalMinutes % 60L;
		return String.format(Locale.ROOT, "%d:%02d", hours, minutes);
	}

	private static void restoreAllOriginalNames(class_638 world) {
		if (world == null) {
			return;
		}

		// Ids that world does not return, or that return something other than class_1309, are
		// skipped; the map is cleared in either case.
		for (Map.Entry<Integer, SavedName> entry : ORIGINAL_NAMES.entrySet()) {
			class_1297 entity = world.method_8469(entry.getKey());
			if (entity instanceof class_1309 living) {
				living.method_5665(entry.getValue().name());
				living.method_5880(entry.getValue().visible());
			}
		}

		ORIGINAL_NAMES.clear();
	}

	/**
	 * Two tags overlap when the cosine of the angle between their camera-to-tag directions exceeds
	 * 0.9998, which is about 1.15 degrees.
	 */
	private static boolean areTagsOverlapping(class_243 cam, class_243 aTag, double aDistSq, class_243 bTag, double bDistSq) {
		class_243 toA = aTag.method_1020(cam);
		class_243 toB = bTag.method_1020(cam);
		
		double lenA = Math.sqrt(aDistSq);
		double lenB = Math.sqrt(bDistSq);
		
		// Avoid dividing by zero when a tag is exactly at the camera position
		if (lenA == 0 || lenB == 0) return false;
		
		// The squared distances from the caller give the vector lengths, so the dot product is
		// normalised to a cosine in [-1, 1].
		double dot = toA.method_1026(toB) / (lenA * lenB);
		return dot > 0.9998;
	}

	/**
	 * visible holds the method_5807 value captured together with the name.
	 */
	@Environment(EnvType.CLIENT)
	private record SavedName(class_2561 name, boolean visible) {
	}

	@Environment(EnvType.CLIENT)
	private record SyncedDisplay(int displayType, int ticks) {
	}
}
