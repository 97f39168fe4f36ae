/*
 * Converts a GameProfile to a JSON object with optional Name, Id and Properties keys and back;
 * StackSerializer uses it for the "skull" extra. Properties are written as an object mapping each
 * key to an array of {Value, Signature?} objects and are read back into the profile's property map
 * under the same keys. Reading substitutes defaults for a missing name or id instead of failing.
 */
package fr.garvitec.csearcher.file;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.UUID;

import net.minecraft.class_156;
import net.minecraft.class_3544;

public class GameProfileSerializer {
    public static JsonElement serialize(GameProfile profile) {
        JsonObject ret = new JsonObject();
        // The name is written only when class_3544.method_15438 returns false for it.
        if (!class_3544.method_15438(profile.getName()))
            ret.addProperty("Name", profile.getName());
        if (profile.getId() != null)
            ret.addProperty("Id", profile.getId().toString());
        if (!profile.getProperties().isEmpty()) {
            JsonObject properties = new JsonObject();

            // All properties sharing a key are grouped into one array under that key.
            for (String propKey : profile.getProperties().keySet()) {
                JsonArray array = new JsonArray();

                for (Property property : profile.getProperties().get(propKey)) {
                    JsonObject obj = new JsonObject();
                    obj.addProperty("Value", property.value());
                    if (property.hasSignature()) {
                        obj.addProperty("Signature", property.signature());
                    }
                    array.add(obj);
                }

                properties.add(propKey, array);
            }

            ret.add("Properties", properties);
        }

        return ret;
    }

    public static GameProfile deserialize(JsonElement element) throws JsonParseException {
        if (element instanceof JsonObject obj) {
            // A missing name becomes the literal string "null" and a missing id becomes
            // class_156.field_25140, so a profile written without them does not read back with
            // them absent.
            String name = "null";
            UUID id = class_156.field_25140;

            if (obj.has("Name")) {
                name = obj.get("Name").getAsString();
            }

            if (obj.has("Id")) {
                // A malformed Id string makes UUID.fromString throw IllegalArgumentException, not
                // JsonParseException.
                id = UUID.fromString(obj.get("Id").getAsString());
            }

            GameProfile ret = new GameProfile(id, name);
            if (obj.has("Properties") && obj.get("Properties") instanceof JsonObject properties) {
                for (String propKey : properties.keySet()) {
                    JsonElement propArrayElem = properties.get(propKey);
                    // Property values that are not arrays, and entries that are not objects, are
                    // skipped silently, unlike a non-object profile.
                    if (propArrayElem instanceof JsonArray array) {

                        for (JsonElement e : array) {

                            if (e instanceof JsonObject propObj) {
                                String value = propObj.get("Value").getAsString();
                                Property property;

                                // Value must be present in each entry, while Signature is optional
                                // and selects the three-argument Property constructor.
                                if (propObj.has("Signature")) {
                                    property = new Property(propKey, value, propObj.get("Signature").getAsString());
                                } else {
                                    property = new Property(propKey, value);
                                }

                                // The JSON key serves both as the map key and as the property's
                                // name.
                                ret.getProperties().put(propKey, property);
                            }

                        }
                    }
                }
            }

            return ret;
        } else
            throw new JsonParseException("valid cache entry object expected");
    }
}
