// Stand-in for Minecraft's Util (not the real game class).
package net.minecraft;

import java.util.UUID;

public class class_156 {
    public static final UUID field_25140 = new UUID(0, 0);
}
