// Stand-in for Minecraft's CreativeInventoryScreen (not the real game class).
package net.minecraft;

public class class_481 extends class_465<class_481.class_483> {
    public class_481(class_1661 playerInventory) {
        super(new class_483(playerInventory), class_2561.method_43473());
    }

    public static class class_483 extends class_1703 {
        public class_483(class_1661 playerInventory) {
            addSlots(playerInventory, 18);
        }
    }
}
