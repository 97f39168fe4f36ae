/*
 * Routes parsed cache JSON through version migration. The one-argument overload reads the numeric
 * "ver" field and hands the object to the versioned overload, which currently returns it
 * unchanged.
 */
package fr.garvitec.csearcher.file;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class CSMigrations {
    public static JsonElement migrate(JsonElement element) {
        if (element instanceof JsonObject obj) {
            Integer ver = CacheEntrySerializer.getVersionOf(obj);
            // Non-objects and objects without a numeric version pass through untouched.
            return ver == null ? element : migrate(obj, ver);
        } else {
            return element;
        }
    }

    public static JsonObject migrate(JsonObject obj, int ver) {
        // no migration steps, the object is returned unchanged

        return obj;
    }
}
