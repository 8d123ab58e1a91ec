// Stand-in for the game's mutable text (class_5250): a literal, its formatting and appended parts.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
	private final String text;
	private final List<class_2561> siblings = new ArrayList<>();
	private class_124 formatting;

	class_5250(String text) {
		this.text = text;
	}

	public class_5250 method_10852(class_2561 sibling) {
		siblings.add(sibling);
		return this;
	}

	public class_5250 method_27692(class_124 formatting) {
		this.formatting = formatting;
		return this;
	}

	@Override
	public String getString() {
		StringBuilder builder = new StringBuilder(text);
		siblings.forEach(sibling -> builder.append(sibling.getString()));
		return builder.toString();
	}

	/** The formatting of the first part, this one or an appended one, whose own literal is the given text. */
	public class_124 colorOf(String literal) {
		if (text.equals(literal)) {
			return formatting;
		}
		for (class_2561 sibling : siblings) {
			class_124 found = sibling instanceof class_5250 part ? part.colorOf(literal) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
