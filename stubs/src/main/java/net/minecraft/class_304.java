// Stand-in for Minecraft's KeyBinding (not the real game class): counts presses and matches keys.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();
    private final String translationKey;
    private final int code;
    private int timesPressed;

    public class_304(String translationKey, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.code = code;
        ALL.add(this);
    }

    public String getTranslationKey() {
        return translationKey;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /**
     * The scan code is ignored in this stub; the game compares it instead of the key code when the
     * key code is unknown.
     */
    public boolean method_1417(int keyCode, int scanCode) {
        return keyCode == code;
    }

    public boolean method_1417(class_11908 input) {
        return input.key() == code;
    }

    public static void clearAll() {
        ALL.clear();
    }

    public static void pressAll(int code) {
        ALL.stream().filter(k -> k.code == code).forEach(k -> k.timesPressed++);
    }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
