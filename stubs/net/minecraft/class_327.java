// Stand-in for the game's text renderer (class_327); the stand-in draw context needs nothing of it.
package net.minecraft;

public class class_327 {
}
