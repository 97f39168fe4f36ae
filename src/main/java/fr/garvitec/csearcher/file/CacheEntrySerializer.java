/*
 * Wraps a container collection in a versioned envelope of the form {"ver": 1, "data": [...]} and
 * unwraps it on load. On load, a missing or mismatched version first backs up the referenced cache
 * entry and then passes the object through CSMigrations. Only after that is the "data" array
 * handed to ContainerListSerializer.
 */
package fr.garvitec.csearcher.file;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import fr.garvitec.csearcher.core.CacheEntry;
import fr.garvitec.csearcher.core.Container;

import java.util.Collection;

import org.jetbrains.annotations.Nullable;

public class CacheEntrySerializer {
    public static final int VERSION = 1;
    public static final String KEY_VERSION = "ver";

    public static JsonElement serialize(Collection<Container> src) {
        JsonObject obj = new JsonObject();
        obj.addProperty(KEY_VERSION, VERSION);
        obj.add("data", ContainerListSerializer.serialize(src));
        return obj;
    }

    public static Collection<Container> deserialize(JsonElement element, CacheEntry ref) throws JsonParseException {
        if (!(element instanceof JsonObject))
            throw new JsonParseException("valid cache entry object expected");
        JsonObject originalObj = (JsonObject)element;
        Integer version = getVersionOf(originalObj);
        // Example: "ver": 0 or no "ver" at all leads to a backup and then migration, while "ver":
        // 1 skips both.
        if (version == null || version != VERSION) {
            // back up the entry before migrating a missing or different version
            ref.makeBackup();
            element = CSMigrations.migrate(originalObj);
        }
        // Rechecked because CSMigrations.migrate is typed to return any JsonElement.
        if (element instanceof JsonObject obj) {
            return ContainerListSerializer.deserialize(obj.get("data"));
        } else
            throw new JsonParseException("valid cache entry object expected");
    }

    @Nullable
    public static Integer getVersionOf(JsonObject obj) {
        JsonElement element = obj.get(KEY_VERSION);
        // A "ver" that is a string, boolean or object yields null, so it is treated the same as a
        // missing version.
        if (element instanceof JsonPrimitive prim && prim.isNumber())
            return prim.getAsInt();
        return null;
    }
}
