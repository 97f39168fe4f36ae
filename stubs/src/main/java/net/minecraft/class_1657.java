// Stand-in for Minecraft's PlayerEntity (not the real game class).
package net.minecraft;

public class class_1657 extends class_1297 {
    public final class_1661 inventory = new class_1661();
    public class_1703 currentScreenHandler;

    public class_1657(class_1937 world) {
        super(world);
    }

    @Override
    protected double eyeHeight() {
        return 1.62;
    }

    public class_1799 method_6047() {
        return inventory.method_5438(inventory.selectedSlot);
    }

    /**
     * Fixed, unlike the game's attribute-based block interaction range.
     */
    public double method_55754() {
        return 4.5;
    }
}
