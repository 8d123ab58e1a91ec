// Stand-in for the game's memory types (class_4140): only the home memory the mod reads.
package net.minecraft;

public final class class_4140<U> {
	public static final class_4140<class_4208> field_18438 = new class_4140<>();
}
