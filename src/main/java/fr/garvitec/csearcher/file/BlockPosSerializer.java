/*
 * Converts block positions to and from a three-number JSON array, throwing JsonParseException on
 * any other shape.
 */
package fr.garvitec.csearcher.file;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import net.minecraft.class_2338;

/**
 * A block position is stored as the array [x, y, z].
 */
public class BlockPosSerializer {
    public static JsonElement serialize(class_2338 pos) {
        JsonArray arr = new JsonArray();
        arr.add(pos.method_10263());
        arr.add(pos.method_10264());
        arr.add(pos.method_10260());
        return arr;
    }

    public static class_2338 deserialize(JsonElement element) throws JsonParseException {
        // Exactly three elements are required; shorter or longer arrays and non-arrays are
        // rejected.
        if (element instanceof JsonArray arr && arr.size() == 3) {
            int[] v = new int[3];
            for (int i = 0; i < 3; i++) {
                if (!(arr.get(i) instanceof JsonPrimitive prim && prim.isNumber()))
                    throw new JsonParseException("invalid block position");
                // getAsInt truncates fractional numbers, so [1.7, 64, -3] reads as 1, 64, -3.
                v[i] = prim.getAsInt();
            }
            return new class_2338(v[0], v[1], v[2]);
        } else
            throw new JsonParseException("invalid block position");
    }
}
