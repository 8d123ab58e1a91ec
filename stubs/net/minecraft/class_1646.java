// Stand-in for the game's villager (class_1646): breeding age, gossip and brain.
package net.minecraft;

public class class_1646 extends class_1309 {
	private final class_4136 gossip = new class_4136();
	private final class_4095 brain = new class_4095();
	private int breedingAge;

	public int method_5618() {
		return breedingAge;
	}

	public void setBreedingAge(int breedingAge) {
		this.breedingAge = breedingAge;
	}

	@Override
	public boolean method_6109() {
		return breedingAge < 0;
	}

	public class_4136 method_21651() {
		return gossip;
	}

	public class_4095 method_18868() {
		return brain;
	}
}
