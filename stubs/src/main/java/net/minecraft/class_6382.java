// Stand-in for Minecraft's NarrationMessageBuilder (not the real game class).
package net.minecraft;

public interface class_6382 {
}
