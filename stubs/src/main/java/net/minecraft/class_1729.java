// Stand-in for Minecraft's HorseScreenHandler (not the real game class).
package net.minecraft;

public class class_1729 extends class_1703 {
    public class_1729(class_1263 inventory, class_1661 playerInventory) {
        addSlots(inventory, 18);
        addSlots(playerInventory, 84);
    }
}
