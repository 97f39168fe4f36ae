// Stand-in for Minecraft's ActionResult (not the real game class).
package net.minecraft;

public enum class_1269 {
    field_5812, PASS, field_5814;

    public boolean method_23665() {
        return this == field_5812;
    }
}
