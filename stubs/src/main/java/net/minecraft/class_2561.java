// Stand-in for Minecraft's Text (not the real game class): literal or translated content, formatting
// and siblings, with a Gson serializer.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public interface class_2561 {
    String getString();

    class_5250 method_27661();

    static class_5250 method_43470(String text) {
        return new class_5250(text, null, new Object[0]);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, key, new Object[0]);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(null, key, args);
    }

    static class_5250 method_43473() {
        return method_43470("");
    }

    class class_8822 implements JsonSerializer<class_2561>, JsonDeserializer<class_2561> {
        /**
         * The registries are ignored in this stub, unlike the game's serializer, which builds its
         * JSON operations on them.
         */
        public class_8822(class_5455 registries) {
        }

        @Override
        public JsonElement serialize(class_2561 src, Type type, JsonSerializationContext ctx) {
            class_5250 t = (class_5250) src;
            JsonObject obj = new JsonObject();
            if (t.key == null) obj.addProperty("text", t.text);
            else {
                obj.addProperty("translate", t.key);
                if (t.args.length > 0) {
                    JsonArray with = new JsonArray();
                    for (Object arg : t.args) with.add(arg instanceof class_2561 a ? serialize(a, type, ctx) : ctx.serialize(String.valueOf(arg)));
                    obj.add("with", with);
                }
            }
            for (class_124 f : t.formats) {
                if (f.color) obj.addProperty("color", f.name);
                else obj.addProperty(f.name, true);
            }
            if (!t.siblings.isEmpty()) {
                JsonArray extra = new JsonArray();
                for (class_2561 s : t.siblings) extra.add(serialize(s, type, ctx));
                obj.add("extra", extra);
            }
            return obj;
        }

        @Override
        public class_2561 deserialize(JsonElement json, Type type, JsonDeserializationContext ctx) {
            if (json.isJsonPrimitive()) return method_43470(json.getAsString());
            // A JSON array throws here, while the game reads an array as its first element with
            // the rest appended as siblings.
            if (!(json instanceof JsonObject obj)) throw new JsonParseException("text expected");
            class_5250 t;
            if (obj.has("translate")) {
                JsonArray with = obj.has("with") ? obj.getAsJsonArray("with") : new JsonArray();
                Object[] args = new Object[with.size()];
                for (int i = 0; i < args.length; i++) args[i] = with.get(i).isJsonPrimitive() ? with.get(i).getAsString() : deserialize(with.get(i), type, ctx);
                t = method_43469(obj.get("translate").getAsString(), args);
            } else if (obj.has("text")) {
                t = method_43470(obj.get("text").getAsString());
            } else throw new JsonParseException("text or translate expected");
            for (class_124 f : class_124.values()) {
                JsonElement e = obj.get(f.color ? "color" : f.name);
                if (e != null && (f.color ? f.name.equals(e.getAsString()) : e.getAsBoolean())) t.method_27692(f);
            }
            if (obj.has("extra")) for (JsonElement e : obj.getAsJsonArray("extra")) t.method_10852(deserialize(e, type, ctx));
            return t;
        }
    }
}
