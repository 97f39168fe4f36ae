// Stand-in for Minecraft's Registry (not the real game class): ids, values and raw ids both ways.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class class_2378<T> {
    public static final class_2378<class_1792> field_11142 = new class_2378<>();

    private final Map<class_2960, T> byId = new HashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();
    private final List<T> rawIds = new ArrayList<>();

    public <V extends T> V register(class_2960 id, V value) {
        // Duplicates overwrite silently here; the game's registry throws on a duplicate id.
        byId.put(id, value);
        ids.put(value, id);
        rawIds.add(value);
        return value;
    }

    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    public Optional<T> method_17966(class_2960 id) {
        return Optional.ofNullable(byId.get(id));
    }

    public int method_10206(T value) {
        return rawIds.indexOf(value);
    }
}
