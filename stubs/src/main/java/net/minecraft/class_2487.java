// Stand-in for Minecraft's NbtCompound (not the real game class).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    @Override
    public byte method_10711() {
        return 10;
    }

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    public boolean method_10573(String key, int type) {
        // No 99 any-number wildcard here, unlike the game's contains.
        return entries.containsKey(key) && entries.get(key).method_10711() == type;
    }

    public void method_10566(String key, class_2520 element) {
        entries.put(key, element);
    }

    public void method_10569(String key, int value) {
        entries.put(key, new class_2497(value));
    }

    public void method_10582(String key, String value) {
        entries.put(key, new class_2519(value));
    }

    public int method_10550(String key) {
        // Only int entries count; the game's getInt also reads byte, short, long and other number
        // tags.
        return entries.get(key) instanceof class_2497 i ? i.value() : 0;
    }

    public String method_10558(String key) {
        return entries.get(key) instanceof class_2519 s ? s.value() : "";
    }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 l && (l.isEmpty() || l.get(0).method_10711() == type)) return l;
        return new class_2499();
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    public Iterable<String> keys() {
        return entries.keySet();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 c && c.entries.equals(entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }
}
