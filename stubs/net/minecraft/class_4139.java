// Stand-in for the game's gossip types (class_4139): only the one the mod reads.
package net.minecraft;

public enum class_4139 {
	field_18427
}
