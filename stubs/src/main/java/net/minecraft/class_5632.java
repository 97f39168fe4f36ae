// Stand-in for Minecraft's TooltipData (not the real game class).
package net.minecraft;

public interface class_5632 {
}
