// Stand-in for Minecraft's BlockWithEntity (not the real game class).
package net.minecraft;

public class class_2237 extends class_2248 {
}
