/*
 * Holds one cached container in final fields set at construction, with helpers that merge its
 * stacks by kind and test its dimension and distance. Flattening groups stacks by
 * CachedStack.getHashKey(false) and adds counts into copies, so neither the stored content list
 * nor its stacks are modified by it.
 */
package fr.garvitec.csearcher.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;

/**
 * A cached container: block, dimension, position, content, time of caching and whether it was full.
 */
public class Container {
    private final class_2248 block;
    private final class_2960 dimId;
    private final class_2338 pos;
    private final List<CachedStack> content;
    // millis; null when the file did not hold it
    private final Long time;
    private final boolean full;

    public Container(class_2248 block, class_2960 dimId, class_2338 pos, List<CachedStack> content, boolean full) {
        // Stamps the capture time with the current clock in milliseconds.
        this(block, dimId, pos, content, System.currentTimeMillis(), full);
    }

    public Container(class_2248 block, class_2960 dimId, class_2338 pos, List<CachedStack> content, Long time, boolean full) {
        this.block = block;
        this.dimId = dimId;
        this.pos = pos;
        this.content = content;
        this.time = time;
        this.full = full;
    }

    public class_2248 getBlock() {
        return block;
    }

    public class_2960 getDimId() {
        return dimId;
    }

    public class_2338 getPos() {
        return pos;
    }

    public List<CachedStack> getContent() {
        return content;
    }

    public Long getTime() {
        return time;
    }

    public boolean isFull() {
        return full;
    }

    /**
     * One copy per kind of stack with the counts summed, in first-seen order.
     */
    public List<CachedStack> getFlattenContent() {
        // The LinkedHashMap keeps first-seen order. Example: stone x10, dirt x5, stone x3, where
        // both stones have the same key, gives stone x13 then dirt x5.
        Map<Integer, CachedStack> flat = new LinkedHashMap<>();
        for (CachedStack stack : content) {
            int key = stack.getHashKey(false);
            CachedStack prev = flat.get(key);
            // The first stack of each key is copied, so adding counts later never changes the
            // stored stack.
            if (prev == null) flat.put(key, stack.copy());
            else prev.setCount(prev.getCount() + stack.getCount());
        }
        return new ArrayList<>(flat.values());
    }

    public boolean isIn(class_1937 world) {
        // Compares by the id of the world's dimension registry key.
        return isIn(world.method_27983().method_29177());
    }

    public boolean isIn(class_2960 dimId) {
        return this.dimId.equals(dimId);
    }

    // distance from the block centre
    public double distanceTo(class_243 vec) {
        // method_24953 takes the centre of the block, then method_1022 gives the straight-line
        // distance to vec.
        return class_243.method_24953(pos).method_1022(vec);
    }
}
