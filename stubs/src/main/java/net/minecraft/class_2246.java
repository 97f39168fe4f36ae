// Stand-in for Minecraft's Blocks (not the real game class): the few vanilla blocks a session needs.
package net.minecraft;

public class class_2246 {
    public static final class_2248 AIR = register("air", new class_2248());
    public static final class_2248 STONE = register("stone", new class_2248());
    public static final class_2248 CHEST = register("chest", new class_2281());
    public static final class_2248 ENDER_CHEST = register("ender_chest", new class_2336());
    public static final class_2248 BARREL = register("barrel", new class_2237());
    public static final class_2248 HOPPER = register("hopper", new class_2237());

    public static <B extends class_2248> B register(String id, B block) {
        return class_7923.field_41175.register(class_2960.method_60654(id), block);
    }
}
