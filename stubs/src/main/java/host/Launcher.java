// Stand-in for Fabric Loader's launch (not part of any real library): creates the entrypoints each
// fabric.mod.json on the classpath names, initialises the client ones, and can play one session on the
// stand-in client.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.event.EventFactory;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1277;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3959;

public final class Launcher {
    public static final Map<String, List<Object>> entrypoints = new HashMap<>();

    // the loader's part: entrypoints created, client ones initialised, their mixin listener hooked
    public static void loadMods() throws Exception {
        // a fresh start: no entrypoint, event listener or key binding of an earlier load
        entrypoints.clear();
        EventFactory.clearAll();
        class_304.clearAll();
        for (URL url : Collections.list(Launcher.class.getClassLoader().getResources("fabric.mod.json"))) {
            JsonObject mod;
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mod = JsonParser.parseReader(reader).getAsJsonObject();
            }
            for (Map.Entry<String, JsonElement> e : mod.getAsJsonObject("entrypoints").entrySet()) {
                for (JsonElement name : e.getValue().getAsJsonArray()) {
                    // Only a plain class name with a public no-argument constructor works here;
                    // Fabric Loader also takes adapter objects and field or method references.
                    Object entrypoint = Class.forName(name.getAsString()).getConstructor().newInstance();
                    entrypoints.computeIfAbsent(e.getKey(), k -> new ArrayList<>()).add(entrypoint);
                }
            }
        }
        // Only client entrypoints are initialised here; Fabric Loader runs main ones first.
        for (Object client : entrypoints.getOrDefault("client", List.of())) {
            ((ClientModInitializer) client).onInitializeClient();
            Object listener = client.getClass().getMethod("getMixinListener").invoke(client);
            MixinHooks.listener = () -> listener;
        }
    }

    // args: level name, game folder
    public static void main(String[] args) throws Exception {
        FabricLoader.getInstance().setGameDir(Path.of(args.length > 1 ? args[1] : "run").toAbsolutePath());
        class_310 client = new class_310();
        loadMods();
        for (Object modMenu : entrypoints.getOrDefault("modmenu", List.of())) {
            System.out.println("Config screen: " + ((ModMenuApi) modMenu).getModConfigScreenFactory().create(null).method_25440().getString());
        }

        String level = args.length > 0 ? args[0] : "New World";
        client.joinSingleplayer(level);
        class_2338 chest = new class_2338(2, 64, 0);
        client.field_1687.placeContainer(chest, class_2246.CHEST.method_9564(), new class_1277(27,
                new class_1799(class_1802.DIAMOND, 12), new class_1799(class_1802.STONE, 64), new class_1799(class_1802.ENDER_PEARL, 3)));
        client.field_1724.setPos(new class_243(0.5, 64, 0.5));
        // the player uses the chest, looks at it a few ticks, then closes it
        class_243 eyes = client.field_1724.method_5836(0);
        client.field_1761.method_2896(client.field_1724, class_1268.field_5808, client.field_1687.method_17742(
                new class_3959(eyes, class_243.method_24953(chest), class_3959.class_3960.field_17559, class_3959.class_242.field_1348, client.field_1724)));
        for (int i = 0; i < 5; i++) client.tick();
        client.field_1755.method_25419();
        client.tick();
        client.disconnect();
        client.stop();

        for (class_2561 message : client.field_1705.method_1743().messages) System.out.println("Chat: " + message.getString());
        try (var files = Files.list(FabricLoader.getInstance().getGameDir().resolve("csearcher_cache"))) {
            for (Path file : files.toList()) System.out.println(file + ":\n" + Files.readString(file));
        }
    }
}
