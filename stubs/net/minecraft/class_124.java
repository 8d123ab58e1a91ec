// Stand-in for the game's text formatting colours (class_124): only the four the mod uses.
package net.minecraft;

public enum class_124 {
	field_1060, field_1061, field_1075, field_1054
}
