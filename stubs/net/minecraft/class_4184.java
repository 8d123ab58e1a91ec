// Stand-in for the game's camera (class_4184): its position.
package net.minecraft;

public class class_4184 {
	private class_243 pos = new class_243(0, 0, 0);

	public class_243 method_71156() {
		return pos;
	}

	public void setPos(class_243 pos) {
		this.pos = pos;
	}
}
