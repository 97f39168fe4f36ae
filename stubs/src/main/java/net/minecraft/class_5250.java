// Stand-in for Minecraft's MutableText (not the real game class).
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;

public class class_5250 implements class_2561 {
    final String text;
    final String key;
    final Object[] args;
    final EnumSet<class_124> formats = EnumSet.noneOf(class_124.class);
    final List<class_2561> siblings = new ArrayList<>();

    class_5250(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_27692(class_124 format) {
        if (format.color) formats.removeIf(f -> f.color);
        formats.add(format);
        return this;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_5250 method_27693(String text) {
        return method_10852(class_2561.method_43470(text));
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(text, key, args);
        copy.formats.addAll(formats);
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder();
        if (key == null) sb.append(text);
        else {
            Object[] strArgs = Arrays.stream(args).map(a -> a instanceof class_2561 t ? t.getString() : String.valueOf(a)).toArray();
            sb.append(class_1074.method_4662(key, strArgs));
        }
        siblings.forEach(s -> sb.append(s.getString()));
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5250 t && Objects.equals(text, t.text) && Objects.equals(key, t.key)
                && Arrays.equals(args, t.args) && formats.equals(t.formats) && siblings.equals(t.siblings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, key, Arrays.hashCode(args), formats, siblings);
    }

    @Override
    public String toString() {
        // The game's text gives a structured debug form of content, style and siblings here; this
        // stub returns the plain string instead.
        return getString();
    }
}
