// Stand-in for Minecraft's ItemStack (not the real game class): item, count and NBT, with the custom
// name under display.Name and damage under Damage, as the game stored them.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Optional;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.AIR, 0);
    private static final Gson TEXT_GSON = new GsonBuilder().registerTypeHierarchyAdapter(class_2561.class, new class_2561.class_8822(class_5455.field_40585)).create();

    private final class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1935 item, int count) {
        this.item = item.method_8389();
        this.count = count;
    }

    public class_1792 method_7909() {
        return item;
    }

    public int method_7947() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int method_7914() {
        return item.getMaxCount();
    }

    public boolean method_7960() {
        return item == class_1802.AIR || count <= 0;
    }

    public boolean method_7985() {
        return nbt != null && !nbt.isEmpty();
    }

    public class_2487 method_7969() {
        return nbt;
    }

    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    public int method_7919() {
        return nbt == null ? 0 : nbt.method_10550("Damage");
    }

    /**
     * Stores negative damage as given; the game's setDamage clamps it to zero.
     */
    public void method_7974(int damage) {
        method_7948().method_10569("Damage", damage);
    }

    public boolean method_7938() {
        return nbt != null && nbt.method_10562("display").method_10545("Name");
    }

    public class_2561 method_7964() {
        if (method_7938()) return TEXT_GSON.fromJson(nbt.method_10562("display").method_10558("Name"), class_2561.class);
        return class_2561.method_43471(item.method_7876());
    }

    public class_1799 method_7977(class_2561 name) {
        class_2487 display = method_7948().method_10562("display");
        display.method_10582("Name", TEXT_GSON.toJson(name, class_2561.class));
        nbt.method_10566("display", display);
        return this;
    }

    public class_2499 method_7921() {
        return nbt == null ? new class_2499() : nbt.method_10554("Enchantments", 10);
    }

    /**
     * Always empty here, unlike the game, which returns the item's own tooltip data.
     */
    public Optional<class_5632> method_32347() {
        return Optional.empty();
    }

    public class_2487 method_7953(class_2487 out) {
        out.method_10582("id", class_7923.field_41178.method_10221(item).toString());
        // Count is stored as an int here; the game wrote it as a byte.
        out.method_10569("Count", count);
        if (nbt != null) out.method_10566("tag", nbt);
        return out;
    }

    public static class_1799 method_7915(class_2487 in) {
        class_1799 stack = new class_1799(class_7923.field_41178.method_17966(class_2960.method_60654(in.method_10558("id"))).orElse(class_1802.AIR), in.method_10550("Count"));
        if (in.method_10545("tag")) stack.nbt = in.method_10562("tag");
        return stack;
    }
}
