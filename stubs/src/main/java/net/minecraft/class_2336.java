// Stand-in for Minecraft's EnderChestBlock (not the real game class).
package net.minecraft;

public class class_2336 extends class_2237 {
}
