// Stand-in for the game's 3D vector (class_243).
package net.minecraft;

public record class_243(double x, double y, double z) {
	public double method_1025(class_243 other) {
		class_243 d = method_1020(other);
		return d.method_1026(d);
	}

	public class_243 method_1020(class_243 other) {
		return new class_243(x - other.x, y - other.y, z - other.z);
	}

	public double method_1026(class_243 other) {
		return x * other.x + y * other.y + z * other.z;
	}
}
