// Stand-in for Minecraft's BlockState (not the real game class): a block and, for a double chest
// half, the direction of its other half.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;
    private final class_2350 pairDirection;

    public class_2680(class_2248 block, class_2350 pairDirection) {
        this.block = block;
        this.pairDirection = pairDirection;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_27852(class_2248 block) {
        return this.block == block;
    }

    public class_2350 getPairDirection() {
        return pairDirection;
    }
}
