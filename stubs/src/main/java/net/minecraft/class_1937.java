// Stand-in for Minecraft's World (not the real game class): block states and container inventories by
// position, a dimension, loaded chunks and a raycast.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 {
    public static final class_5321<class_1937> OVERWORLD = class_5321.of(class_2960.method_60654("overworld"));
    public static final class_5321<class_1937> THE_NETHER = class_5321.of(class_2960.method_60654("the_nether"));

    private final class_5321<class_1937> key;
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_1263> inventories = new HashMap<>();
    private final class_2802 chunks = new class_2802();
    // the particles added, in order
    public final List<Particle> particles = new ArrayList<>();

    public record Particle(class_2394 type, class_243 pos) {
    }

    public class_1937(class_5321<class_1937> key) {
        this.key = key;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2246.AIR.method_9564());
    }

    public void setBlockState(class_2338 pos, class_2680 state) {
        states.put(pos, state);
        inventories.remove(pos);
        chunks.load(pos.method_10263() >> 4, pos.method_10260() >> 4);
    }

    public void placeContainer(class_2338 pos, class_2680 state, class_1263 inventory) {
        setBlockState(pos, state);
        inventories.put(pos, inventory);
    }

    public class_1263 getInventory(class_2338 pos) {
        return inventories.get(pos);
    }

    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
        // Records only the type and position, dropping the velocity; the game's client world
        // spawns the particle.
        particles.add(new Particle(particle, new class_243(x, y, z)));
    }

    public class_2802 method_2935() {
        return chunks;
    }

    // the first non-air block on the segment, sampled every 1/20 block
    public class_3965 method_17742(class_3959 ctx) {
        class_243 a = ctx.start(), b = ctx.end();
        int steps = (int) Math.ceil(a.method_1022(b) * 20);
        for (int i = 0; i <= steps; i++) {
            double t = steps == 0 ? 1 : (double) i / steps;
            class_243 p = new class_243(a.field_1352 + (b.field_1352 - a.field_1352) * t, a.field_1351 + (b.field_1351 - a.field_1351) * t, a.field_1350 + (b.field_1350 - a.field_1350) * t);
            class_2338 pos = new class_2338((int) Math.floor(p.field_1352), (int) Math.floor(p.field_1351), (int) Math.floor(p.field_1350));
            // Any non-air block stops the ray here as a full cube, whatever the context asks; the
            // game traces each block's collision or outline shape.
            if (!method_8320(pos).method_27852(class_2246.AIR)) return new class_3965(p, pos, class_239.class_240.field_1332);
        }
        return new class_3965(b, new class_2338((int) Math.floor(b.field_1352), (int) Math.floor(b.field_1351), (int) Math.floor(b.field_1350)), class_239.class_240.MISS);
    }
}
