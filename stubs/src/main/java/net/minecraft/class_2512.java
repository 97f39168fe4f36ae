// Stand-in for Minecraft's NbtHelper (not the real game class): game profiles in NBT.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.UUID;

/**
 * The profile's Id is stored as a UUID string in this stub, while the game's helper stores it as
 * an int array and reads it back from one.
 */
public class class_2512 {
    public static GameProfile method_10683(class_2487 nbt) {
        String id = nbt.method_10558("Id");
        GameProfile profile = new GameProfile(id.isEmpty() ? null : UUID.fromString(id), nbt.method_10558("Name"));
        class_2487 props = nbt.method_10562("Properties");
        for (String key : props.keys()) {
            for (class_2520 e : props.method_10554(key, 10)) {
                class_2487 p = (class_2487) e;
                String sig = p.method_10545("Signature") ? p.method_10558("Signature") : null;
                profile.getProperties().put(key, new Property(key, p.method_10558("Value"), sig));
            }
        }
        return profile;
    }

    public static class_2487 method_10684(class_2487 nbt, GameProfile profile) {
        if (profile.getName() != null) nbt.method_10582("Name", profile.getName());
        if (profile.getId() != null) nbt.method_10582("Id", profile.getId().toString());
        if (!profile.getProperties().isEmpty()) {
            class_2487 props = new class_2487();
            for (String key : profile.getProperties().keySet()) {
                class_2499 list = new class_2499();
                for (Property p : profile.getProperties().get(key)) {
                    class_2487 entry = new class_2487();
                    entry.method_10582("Value", p.value());
                    if (p.hasSignature()) entry.method_10582("Signature", p.signature());
                    list.add(entry);
                }
                props.method_10566(key, list);
            }
            nbt.method_10566("Properties", props);
        }
        return nbt;
    }
}
