// Stand-in for the game's draw context (class_332): keeps the text drawn on it.
// As in the game, colours are ARGB and text whose alpha byte is 0 is not drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
	public final List<String> drawn = new ArrayList<>();

	public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
		if ((color >>> 24) != 0) {
			drawn.add(text.getString());
		}
	}
}
