// Stand-in for the game's block (class_2248); a plain one is air.
package net.minecraft;

public class class_2248 {
}
