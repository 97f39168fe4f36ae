// Stand-in for Minecraft's ChunkManager (not the real game class): which chunks are loaded.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_2802 {
    private final Set<Long> loaded = new HashSet<>();

    public boolean method_12123(int x, int z) {
        return loaded.contains(((long) x << 32) ^ (z & 0xffffffffL));
    }

    public void load(int x, int z) {
        loaded.add(((long) x << 32) ^ (z & 0xffffffffL));
    }

    public void unload(int x, int z) {
        loaded.remove(((long) x << 32) ^ (z & 0xffffffffL));
    }
}
