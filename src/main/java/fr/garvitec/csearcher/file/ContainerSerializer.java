/*
 * Maps one Container to a JSON object with the keys dim, block, pos, content, time and full, and
 * back. Block ids go through the class_7923.field_41175 registry in both directions, positions
 * through BlockPosSerializer and each cached stack through StackSerializer. Reading requires dim,
 * block, pos and a content array, while time and full are optional.
 */
package fr.garvitec.csearcher.file;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import fr.garvitec.csearcher.core.CachedStack;
import fr.garvitec.csearcher.core.Container;
import fr.garvitec.csearcher.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ContainerSerializer {

    public static JsonElement serialize(Container src) {
        JsonObject obj = new JsonObject();

        // Ids are stored as strings via Utils.idToString and read back with
        // class_2960.method_60654.
        obj.addProperty("dim", Utils.idToString(src.getDimId()));
        obj.addProperty("block", Utils.idToString(class_7923.field_41175.method_10221(src.getBlock())));
        obj.add("pos", BlockPosSerializer.serialize(src.getPos()));

        JsonArray contentArr = new JsonArray();
        for (CachedStack cStack : src.getContent()) {
            contentArr.add(StackSerializer.serialize(cStack));
        }
        obj.add("content", contentArr);

        obj.addProperty("time", src.getTime());

        obj.addProperty("full", src.isFull());

        return obj;
    }

    public static Container deserialize(JsonElement element) throws JsonParseException {
        if (!(element instanceof JsonObject))
            throw new JsonParseException("expected object");
        JsonObject obj = (JsonObject)element;

        JsonElement dimElem = obj.get("dim");
        JsonElement blockElem = obj.get("block");
        JsonElement posElem = obj.get("pos");
        JsonElement contentElem = obj.get("content");
        JsonElement timeElem = obj.get("time");
        JsonElement fullElem = obj.get("full");

        try {
            // If a required field is missing or content is not an array, control skips to the
            // generic throw after the try.
            if (dimElem != null && blockElem != null && posElem != null && contentElem instanceof JsonArray contentArr) {
                class_2960 dimId = class_2960.method_60654(dimElem.getAsString());
                Optional<class_2248> blockOpt = class_7923.field_41175.method_17966(class_2960.method_60654(blockElem.getAsString()));
                // A missing time becomes null rather than 0, and a missing full becomes false.
                Long time = timeElem != null ? Long.valueOf(timeElem.getAsLong()) : null;
                boolean full = fullElem != null && fullElem.getAsBoolean();

                // A block id absent from the registry rejects the whole container, and with it the
                // whole list.
                if (blockOpt.isEmpty())
                    throw new JsonParseException("block id not found");
                class_2248 block = blockOpt.get();
                class_2338 pos = BlockPosSerializer.deserialize(posElem);

                List<CachedStack> content = new ArrayList<>();
                for (JsonElement stackElem : contentArr) {
                    content.add(StackSerializer.deserialize(stackElem));
                }

                return new Container(block, dimId, pos, content, time, full);
            }
        } catch (UnsupportedOperationException ignored) {}

        // Reached when required fields are missing or when a getAs call threw
        // UnsupportedOperationException, which the catch turns into this error. Other exceptions,
        // such as JsonParseException from the nested serializers, propagate as they are.
        throw new JsonParseException("invalid Container object");
    }
}
