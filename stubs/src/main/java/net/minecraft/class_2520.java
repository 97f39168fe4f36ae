// Stand-in for Minecraft's NbtElement (not the real game class).
package net.minecraft;

public interface class_2520 {
    // 3 = int, 8 = string, 9 = list, 10 = compound
    byte method_10711();
}
