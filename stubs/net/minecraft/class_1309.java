// Stand-in for the game's living entity (class_1309).
package net.minecraft;

public class class_1309 extends class_1297 {
	public boolean method_6109() {
		return false;
	}
}
