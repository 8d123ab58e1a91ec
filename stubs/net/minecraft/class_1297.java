// Stand-in for the game's entity (class_1297): id, custom name, position, height and world.
package net.minecraft;

public class class_1297 {
	private static int nextId = 1;
	private final int id = nextId++;
	private class_2561 customName;
	private boolean customNameVisible;
	private double x, y, z;
	class_1937 world;

	public int method_5628() {
		return id;
	}

	public class_2561 method_5797() {
		return customName;
	}

	public void method_5665(class_2561 name) {
		customName = name;
	}

	public boolean method_5807() {
		return customNameVisible;
	}

	public void method_5880(boolean visible) {
		customNameVisible = visible;
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double method_23317() {
		return x;
	}

	public double method_23318() {
		return y;
	}

	public double method_23321() {
		return z;
	}

	/**
	 * Fixed at 1.95 for every entity here, whereas the game gives each entity type its own height.
	 */
	public float method_17682() {
		return 1.95F;
	}

	public class_1937 method_73183() {
		return world;
	}
}
