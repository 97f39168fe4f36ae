// Stand-in for Minecraft's Registries (not the real game class).
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_2378<?>> field_41167 = new class_2378<>();
    public static final class_2378<class_2248> field_41175 = new class_2378<>();
    public static final class_2378<class_1792> field_41178 = class_2378.field_11142;

    static {
        // the vanilla entries, as the game's bootstrap registers them
        try {
            Class.forName(class_2246.class.getName());
            Class.forName(class_1802.class.getName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
