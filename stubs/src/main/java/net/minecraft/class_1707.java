// Stand-in for Minecraft's GenericContainerScreenHandler (not the real game class).
package net.minecraft;

public class class_1707 extends class_1703 {
    public class_1707(class_1263 inventory, class_1661 playerInventory) {
        addSlots(inventory, 18);
        addSlots(playerInventory, 140);
    }
}
