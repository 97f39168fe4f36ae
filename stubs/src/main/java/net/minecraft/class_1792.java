// Stand-in for Minecraft's Item (not the real game class).
package net.minecraft;

public class class_1792 implements class_1935 {
    private final int maxCount;

    /**
     * Minecraft's Item is built from a settings object; this stub takes only a maximum stack
     * count.
     */
    public class_1792(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return "item." + id.method_12836() + "." + id.method_12832();
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }
}
