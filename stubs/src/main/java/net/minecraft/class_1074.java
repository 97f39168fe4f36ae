// Stand-in for Minecraft's I18n and its language (not the real game class): the en_us lang file of
// "minecraft" and of each mod on the classpath; unknown keys stay as they are.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Map;

public class class_1074 {
    private static Map<String, String> translations;

    public static String method_4662(String key, Object... args) {
        String value = language().getOrDefault(key, key);
        try {
            return String.format(value, args);
        } catch (IllegalFormatException e) {
            return value;
        }
    }

    private static synchronized Map<String, String> language() {
        // Loaded once and never reloaded, unlike the game's language, which is rebuilt on each
        // resource reload.
        if (translations == null) {
            translations = new HashMap<>();
            try {
                ClassLoader loader = class_1074.class.getClassLoader();
                List<String> namespaces = new ArrayList<>(List.of("minecraft"));
                for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
                    namespaces.add(read(url).get("id").getAsString());
                }
                for (String ns : namespaces) {
                    for (URL url : Collections.list(loader.getResources("assets/" + ns + "/lang/en_us.json"))) {
                        read(url).entrySet().forEach(e -> translations.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return translations;
    }

    private static JsonObject read(URL url) throws IOException {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
