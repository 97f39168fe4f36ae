// Stand-in for Minecraft's PlayerInventory (not the real game class).
package net.minecraft;

public class class_1661 extends class_1277 {
    public int selectedSlot = 0;

    public class_1661() {
        super(36);
    }
}
