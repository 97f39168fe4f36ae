/*
 * Builds a fresh client whose game folder is the given directory, loads the mods into it, and
 * offers helpers to join a world, place filled containers and make the player use a block. Each
 * construction clears the stored last search text so one test's search cannot reach the next. The
 * tests call join before chest, container or use.
 */
package fr.garvitec.csearcher;

import fr.garvitec.csearcher.gui.SearchScreen;

import host.Launcher;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1277;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3959;

/**
 * Test helper: a new stand-in client in its own game folder, with the mod loaded as the launcher
 * loads it.
 */
public class TestGame {
    public final Path dir;
    public final class_310 client;
    public final CSearcher mod;

    public TestGame(Path dir) throws Exception {
        this.dir = dir;
        FabricLoader.getInstance().setGameDir(dir);
        SearchScreen.lastSearch = "";
        client = new class_310();
        Launcher.loadMods();
        mod = CSearcher.inst();
    }

    // joins the singleplayer world "World", the player standing at 0.5, 64, 0.5
    public TestGame join() {
        client.joinSingleplayer("World");
        client.field_1724.setPos(new class_243(0.5, 64, 0.5));
        return this;
    }

    /**
     * A 27-slot container with the default chest block state.
     */
    public class_1277 chest(class_2338 pos, class_1799... stacks) {
        return container(pos, class_2246.CHEST.method_9564(), 27, stacks);
    }

    public class_1277 container(class_2338 pos, class_2680 state, int size, class_1799... stacks) {
        // The given stacks fill a new inventory of the given size, which is placed at pos and
        // returned so a test can still reach it.
        class_1277 inventory = new class_1277(size, stacks);
        client.field_1687.placeContainer(pos, state, inventory);
        return inventory;
    }

    // the player uses the block at pos from where he stands
    public void use(class_2338 pos) {
        class_243 eyes = client.field_1724.method_5836(0);
        client.field_1761.method_2896(client.field_1724, class_1268.field_5808, client.field_1687.method_17742(
                new class_3959(eyes, class_243.method_24953(pos), class_3959.class_3960.field_17559, class_3959.class_242.field_1348, client.field_1724)));
    }

    public List<String> chat() {
        // The plain text of each chat message, in the order the chat list holds them.
        return client.field_1705.method_1743().messages.stream().map(class_2561::getString).toList();
    }
}
