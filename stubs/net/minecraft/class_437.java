// Stand-in for the game's screen (class_437): title, client, size, children, init, close and render.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
	protected final class_2561 field_22785;
	protected class_310 field_22787;
	protected int field_22789;
	protected int field_22790;
	protected final class_327 field_22793 = new class_327();
	public final List<Object> children = new ArrayList<>();

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	protected void method_25426() {
	}

	public void method_25419() {
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
	}

	protected <T> T method_37063(T child) {
		children.add(child);
		return child;
	}
}
