/*
 * Gives ModMenu a factory for this mod's config screen, and is marked for the client environment
 * only.
 */
package com.example.mvi;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class MVIModMenu implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		// The constructor reference is the factory, so MVIConfigScreen needs a constructor taking
		// the parent screen.
		return MVIConfigScreen::new;
	}
}
