// Stand-in for Minecraft's ParticleTypes (not the real game class).
package net.minecraft;

public class class_2398 {
    public static final class_2394 field_29644 = new class_2394() {}; // electric spark
}
