// Stand-in for Minecraft's BlockPos (not the real game class).
package net.minecraft;

public class class_2338 {
    private final int x, y, z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_2338(class_2338 pos) {
        this(pos.x, pos.y, pos.z);
    }

    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }

    public class_2338 method_10093(class_2350 dir) {
        return new class_2338(x + dir.x, y + dir.y, z + dir.z);
    }

    public String method_23854() {
        return x + ", " + y + ", " + z;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2338 p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        // Prints BlockPos{1, 2, 3}; Minecraft's prints BlockPos{x=1, y=2, z=3}.
        return "BlockPos{" + method_23854() + "}";
    }
}
