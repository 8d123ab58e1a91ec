// Stand-in for the game's server player (class_3222), connected to one client.
package net.minecraft;

public class class_3222 extends class_1309 {
	public final class_310 client;

	public class_3222(class_310 client) {
		this.client = client;
	}
}
