// Stand-in for Minecraft's Click (not the real game class).
package net.minecraft;

public record class_11909(double x, double y, int button) {
    public int method_74245() {
        return button;
    }
}
