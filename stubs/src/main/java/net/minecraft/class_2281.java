// Stand-in for Minecraft's ChestBlock (not the real game class).
package net.minecraft;

public class class_2281 extends class_2237 {
    // direction from this half of a double chest to the other half
    public static class_2350 method_9758(class_2680 state) {
        return state.getPairDirection() != null ? state.getPairDirection() : class_2350.NORTH;
    }
}
