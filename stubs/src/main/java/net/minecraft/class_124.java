// Stand-in for Minecraft's Formatting (not the real game class).
package net.minecraft;

public enum class_124 {
    field_1080("gray", true), field_1063("dark_gray", true), field_1054("yellow", true),
    field_1067("bold", false), field_1056("italic", false);

    final String name;
    final boolean color;

    class_124(String name, boolean color) {
        this.name = name;
        this.color = color;
    }
}
