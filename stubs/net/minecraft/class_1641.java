// Stand-in for the game's zombie villager (class_1641); field_7422 is the conversion timer.
package net.minecraft;

public class class_1641 extends class_1309 {
	public int field_7422;
	private boolean converting;

	public boolean method_7198() {
		return converting;
	}

	public void setConverting(int ticks) {
		converting = true;
		field_7422 = ticks;
	}
}
