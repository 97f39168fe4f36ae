// Stand-in for Minecraft's HorseScreenHandler (not the real game class).
package net.minecraft;

public class class_1729 extends class_1703 {
}
