/*
 * Records one block interaction: the world, the position, the block state read at construction and
 * the creation time. The handler stays null until setHandler is called.
 */
package fr.garvitec.csearcher.core;

import net.minecraft.class_1703;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * A block interaction that may open a container screen; the handler is bound on its first update.
 */
public class InteractionHolder {
    private final class_1937 world;
    private final class_2338 pos;
    private final long time;
    private final class_2680 blockState;
    private class_1703 handler = null;

    public InteractionHolder(class_1937 world, class_2338 pos) {
        this.world = world;
        this.pos = pos;
        this.time = System.currentTimeMillis();
        // The state is read once here, so it reflects the block at interaction time even if the
        // block changes later.
        this.blockState = world.method_8320(pos);
    }

    public class_1937 getWorld() {
        return world;
    }

    public class_2338 getPos() {
        return pos;
    }

    public long getTime() {
        return time;
    }

    public class_2680 getBlockState() {
        return blockState;
    }

    public class_1703 getHandler() {
        return handler;
    }

    public void setHandler(class_1703 handler) {
        this.handler = handler;
    }
}
