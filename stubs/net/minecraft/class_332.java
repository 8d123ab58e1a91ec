// Stand-in for the game's draw context (class_332): keeps the text drawn on it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
	public final List<String> drawn = new ArrayList<>();

	public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
		drawn.add(text.getString());
	}
}
