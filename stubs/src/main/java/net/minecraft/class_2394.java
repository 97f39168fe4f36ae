// Stand-in for Minecraft's ParticleEffect (not the real game class).
package net.minecraft;

public interface class_2394 {
}
