// Stand-in for Minecraft's EnchantmentHelper (not the real game class): enchantment NBT entries.
package net.minecraft;

public class class_1890 {
    public static class_2487 method_37426(class_2960 id, int level) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", id.toString());
        nbt.method_10569("lvl", level);
        return nbt;
    }

    public static class_2960 method_37427(class_2487 nbt) {
        return class_2960.method_60654(nbt.method_10558("id"));
    }

    public static int method_37424(class_2487 nbt) {
        return nbt.method_10550("lvl");
    }
}
