// Stand-in for Minecraft's Items (not the real game class): the few vanilla items a session needs.
package net.minecraft;

public class class_1802 {
    public static final class_1792 AIR = register("air", 64);
    public static final class_1792 STONE = register("stone", 64);
    public static final class_1792 DIAMOND = register("diamond", 64);
    public static final class_1792 SHULKER_BOX = register("shulker_box", 1);
    public static final class_1792 PLAYER_HEAD = register("player_head", 64);
    public static final class_1792 DIAMOND_SWORD = register("diamond_sword", 1);
    public static final class_1792 ENDER_PEARL = register("ender_pearl", 16);

    public static class_1792 register(String id, int maxCount) {
        return class_7923.field_41178.register(class_2960.method_60654(id), new class_1792(maxCount));
    }
}
