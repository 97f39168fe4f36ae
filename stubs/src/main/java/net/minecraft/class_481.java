// Stand-in for Minecraft's CreativeInventoryScreen (not the real game class).
package net.minecraft;

public abstract class class_481 extends class_465<class_481.class_483> {
    private class_481(class_483 handler) {
        super(handler, class_2561.method_43473());
    }

    public static class class_483 extends class_1703 {
    }
}
