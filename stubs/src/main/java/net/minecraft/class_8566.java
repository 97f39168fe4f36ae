// Stand-in for Minecraft's RecipeInputInventory (not the real game class).
package net.minecraft;

public interface class_8566 extends class_1263 {
}
