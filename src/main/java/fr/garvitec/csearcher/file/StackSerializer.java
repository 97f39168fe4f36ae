/*
 * Encodes a CachedStack as a compact JSON array [itemId, count?, extras?] and decodes it back. The
 * count is omitted when it is 1, and the extras object appears only when a display name,
 * enchantments, custom model, skull profile or nested contents are set. Nested contents recurse
 * through this class, and skull profiles go through GameProfileSerializer. Display text is
 * converted by a private Gson instance carrying the class_2561 type adapter.
 */
package fr.garvitec.csearcher.file;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import fr.garvitec.csearcher.core.CachedStack;
import fr.garvitec.csearcher.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Optional;

import net.minecraft.class_1792;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5455;
import net.minecraft.class_7923;

public class StackSerializer {

    /**
     * HTML escaping is disabled so characters such as < and ' are stored literally; the adapter is
     * built from class_5455.field_40585 and registered for every class_2561 subtype.
     */
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().registerTypeHierarchyAdapter(class_2561.class, new class_2561.class_8822(class_5455.field_40585)).create();

    public static JsonElement serialize(CachedStack cStack) {
        JsonArray arr = new JsonArray();
        // The first element is always the item id string.
        arr.add(Utils.idToString(class_7923.field_41178.method_10221(cStack.method_8389())));
        // Examples: count 1 gives ["id"], count 5 gives ["id",5], and count 1 with a model gives
        // ["id",{"model":...}].
        if (cStack.getCount() != 1) {
            arr.add(cStack.getCount());
        }

        JsonObject extras = new JsonObject();
        if (cStack.display != null) {
            extras.add("disp", GSON.toJsonTree(cStack.display));
        }
        if (cStack.enchants != null) {
            JsonObject enchants = new JsonObject();
            for (class_2960 id : cStack.enchants.keySet()) {
                enchants.addProperty(Utils.idToString(id), cStack.enchants.get(id));
            }
            extras.add("enchs", enchants);
        }
        if (cStack.hasCustomModel()) {
            extras.addProperty("model", cStack.customModel);
        }
        if (cStack.skullProfile != null) {
            extras.add("skull", GameProfileSerializer.serialize(cStack.skullProfile));
        }
        if (cStack.contents != null) {
            JsonArray cntArr = new JsonArray();
            cStack.contents.forEach(subStack -> cntArr.add(StackSerializer.serialize(subStack)));
            extras.add("be_items", cntArr);
        }
        // Empty extras are omitted, so a plain stack stays a one- or two-element array.
        if (!extras.isEmpty())
            arr.add(extras);

        return arr;
    }

    public static CachedStack deserialize(JsonElement element) throws JsonParseException {
        if (!(element instanceof JsonArray) || ((JsonArray) element).isEmpty())
            throw new JsonParseException("invalid CachedStack");
        JsonArray arr = (JsonArray)element;

        Optional<class_1792> itemOpt = class_7923.field_41178.method_17966(class_2960.method_60654(arr.get(0).getAsString()));
        // An object at index 1 means the count was omitted, so extras sit at index 1 instead of 2;
        // ["id",{...}] gives noCount true, count 1 and extras read from index 1.
        boolean noCount = arr.size() > 1 && arr.get(1) instanceof JsonObject;
        // ["id",5] gives count 5, and ["id"] gives 1.
        int count = arr.size() > 1 && !noCount ? arr.get(1).getAsInt() : 1;

        // An unknown item id rejects this stack and, through ContainerSerializer, its whole
        // container.
        if (itemOpt.isPresent()) {
            CachedStack ret = new CachedStack(itemOpt.get(), count);

            // Extras are optional, and a non-object in the extras position is ignored.
            if (arr.size() > (noCount ? 1 : 2) && arr.get(noCount ? 1 : 2) instanceof JsonObject extras) {

                if (extras.has("disp")) {
                    ret.display = GSON.fromJson(extras.get("disp"), class_2561.class);
                }

                if (extras.has("model")) {
                    ret.customModel = extras.get("model").getAsInt();
                }

                if (extras.has("enchs")) {
                    if (!(extras.get("enchs") instanceof JsonObject obj))
                        throw new JsonParseException("invalid CachedStack at enchants");
                    for (String idStr : obj.keySet()) {
                        // The map is created lazily, so an empty "enchs" object leaves enchants
                        // null, just as serialize treats null as absent.
                        if (ret.enchants == null)
                            ret.enchants = new HashMap<>();
                        ret.enchants.put(class_2960.method_60654(idStr), obj.get(idStr).getAsInt());
                    }
                }

                if (extras.has("skull")) {
                    ret.skullProfile = GameProfileSerializer.deserialize(extras.get("skull"));
                }

                if (extras.has("be_items")) {
                    if (!(extras.get("be_items") instanceof JsonArray itemsArr))
                        throw new JsonParseException("invalid CachedStack at block entity content");
                    for (JsonElement e : itemsArr) {
                        // Likewise, an empty "be_items" array leaves contents null.
                        if (ret.contents == null)
                            ret.contents = new ArrayList<>();
                        // Nested stacks decode recursively, and any nested failure throws out of
                        // the outer stack.
                        ret.contents.add(StackSerializer.deserialize(e));
                    }
                }

            }

            return ret;
        } else
            throw new JsonParseException("invalid CachedStack");
    }
}
