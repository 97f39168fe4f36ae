/*
 * Converts between a collection of containers and a JSON array, with one element per container in
 * iteration order; each element goes through ContainerSerializer. Reading is all-or-nothing: one
 * bad element throws and no partial list is returned.
 */
package fr.garvitec.csearcher.file;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import fr.garvitec.csearcher.core.Container;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ContainerListSerializer {
    public static JsonElement serialize(Collection<Container> src) {
        JsonArray arr = new JsonArray();
        for (Container cnt : src) {
            arr.add(ContainerSerializer.serialize(cnt));
        }
        return arr;
    }

    public static Collection<Container> deserialize(JsonElement element) throws JsonParseException {
        // A missing "data" key arrives here as null and throws, while an empty array yields an
        // empty list.
        if (element instanceof JsonArray arr) {
            List<Container> cnts = new ArrayList<>();
            for (JsonElement e : arr) {
                // A non-object element aborts the whole list instead of being skipped.
                if (e instanceof JsonObject obj) {
                    cnts.add(ContainerSerializer.deserialize(obj));
                } else
                    throw new JsonParseException("valid container object expected");
            }
            return cnts;
        } else
            throw new JsonParseException("cache data array expected");
    }
}
