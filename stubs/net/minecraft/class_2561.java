// Stand-in for the game's text interface (class_2561).
package net.minecraft;

public interface class_2561 {
	String getString();

	static class_5250 method_43470(String literal) {
		return new class_5250(literal);
	}

	static class_5250 method_43473() {
		return new class_5250("");
	}
}
