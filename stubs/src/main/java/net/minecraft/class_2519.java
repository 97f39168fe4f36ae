// Stand-in for Minecraft's NbtString (not the real game class).
package net.minecraft;

public record class_2519(String value) implements class_2520 {
    @Override
    public byte method_10711() {
        return 8;
    }
}
