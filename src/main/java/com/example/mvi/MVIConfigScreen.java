/*
 * Settings screen with one toggle per display kind, plus two buttons: one saves and closes, the
 * other only closes. The constructor copies the four flags from MVIClientConfig into the screen's
 * own fields. The toggles edit only those copies, so closing without saving discards them.
 * saveAndClose pushes the copies into the shared config, writes the file and then returns to the
 * parent screen.
 */
package com.example.mvi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_5676;

@Environment(EnvType.CLIENT)
public final class MVIConfigScreen extends class_437 {
	private static final class_2561 SUBTITLE = class_2561.method_43470("Toggle villager overlays.");
	private static final class_2561 BABY_AGE_LABEL = class_2561.method_43470("Show baby age");
	private static final class_2561 BREED_COOLDOWN_LABEL = class_2561.method_43470("Show reproduce cooldown");
	private static final class_2561 ZOMBIE_HEALING_LABEL = class_2561.method_43470("Show zombie villager healing");
	private static final class_2561 CURED_LABEL = class_2561.method_43470("Show cured checkmark");

	/**
	 * Screen handed to method_1507 when this one closes.
	 */
	private final class_437 parent;
	/**
	 * Working copies edited by the toggle callbacks; nothing reaches the config until saveAndClose
	 * runs.
	 */
	private boolean showBabyAgeDisplay;
	private boolean showBreedCooldownDisplay;
	private boolean showZombieHealingDisplay;
	private boolean showCuredDisplay;

	public MVIConfigScreen(class_437 parent) {
		super(class_2561.method_43470("MVI"));
		this.parent = parent;
		MVIClientConfig config = MVIClientConfig.getInstance();
		this.showBabyAgeDisplay = config.showBabyAgeDisplay();
		this.showBreedCooldownDisplay = config.showBreedCooldownDisplay();
		this.showZombieHealingDisplay = config.showZombieHealingDisplay();
		this.showCuredDisplay = config.showCuredDisplay();
	}

	@Override
	protected void method_25426() {
		int centerX = this.field_22789 / 2;
		int buttonWidth = 220;
		// Example: with field_22789 of 400, centerX is 200 and the 220-wide toggles start at x 90.
		// Rows are 24 apart, leaving 4 px between buttons that are 20 high.
		int buttonX = centerX - buttonWidth / 2;
		int startY = this.field_22790 / 4 + 24;

		this.method_37063(class_5676.method_32614(this.showBabyAgeDisplay)
			.method_32617(buttonX, startY, buttonWidth, 20, BABY_AGE_LABEL, (button, value) -> this.showBabyAgeDisplay = value));

		this.method_37063(class_5676.method_32614(this.showBreedCooldownDisplay)
			.method_32617(buttonX, startY + 24, buttonWidth, 20, BREED_COOLDOWN_LABEL, (button, value) -> this.showBreedCooldownDisplay = value));

		this.method_37063(class_5676.method_32614(this.showZombieHealingDisplay)
			.method_32617(buttonX, startY + 48, buttonWidth, 20, ZOMBIE_HEALING_LABEL, (button, value) -> this.showZombieHealingDisplay = value));

		this.method_37063(class_5676.method_32614(this.showCuredDisplay)
			.method_32617(buttonX, startY + 72, buttonWidth, 20, CURED_LABEL, (button, value) -> this.showCuredDisplay = value));

		// The two 100-wide buttons sit 4 px apart around centerX, at x centerX-102 and centerX+2,
		// 28 above the bottom edge.
		this.method_37063(class_4185.method_46430(class_5244.field_24334, button -> this.saveAndClose())
			.method_46434(centerX - 102, this.field_22790 - 28, 100, 20)
			.method_46431());

		this.method_37063(class_4185.method_46430(class_5244.field_24335, button -> this.method_25419())
			.method_46434(centerX + 2, this.field_22790 - 28, 100, 20)
			.method_46431());
	}

	@Override
	public void method_25419() {
		if (this.field_22787 != null) {
			this.field_22787.method_1507(this.parent);
		}
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
		super.method_25394(context, mouseX, mouseY, deltaTicks);
		// The title given to the constructor is drawn centred at y 20, with SUBTITLE centred below
		// it at y 38.
		context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFFFF);
		context.method_27534(this.field_22793, SUBTITLE, this.field_22789 / 2, 38, 0xFFA0A0A0);
	}

	/**
	 * The config is updated and written before closing, so the parent screen already sees the
	 * saved toggles.
	 */
	private void saveAndClose() {
		MVIClientConfig config = MVIClientConfig.getInstance();
		config.setShowBabyAgeDisplay(this.showBabyAgeDisplay);
		config.setShowBreedCooldownDisplay(this.showBreedCooldownDisplay);
		config.setShowZombieHealingDisplay(this.showZombieHealingDisplay);
		config.setShowCuredDisplay(this.showCuredDisplay);
		config.save();
		this.method_25419();
	}
}
