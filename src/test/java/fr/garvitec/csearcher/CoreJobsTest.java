/*
 * Exercises the mod end to end through TestGame: key bindings and config file on load, caching of
 * containers the player opens, per-world cache files with timed saves, backups of unreadable or
 * other-version files, blacklisted worlds, cache deletion with the world, and the near-search key
 * that outlines matching containers. Most tests start from game(), which joins the world and turns
 * off auto cleanup so that thread cannot drop entries mid-test. The helpers see, cached and
 * content drive and read the mod's current cache entry.
 */
package fr.garvitec.csearcher;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import fr.garvitec.csearcher.config.CSConfig;
import fr.garvitec.csearcher.core.CacheEntry;
import fr.garvitec.csearcher.core.CachedStack;
import fr.garvitec.csearcher.core.Container;
import fr.garvitec.csearcher.core.FileResult;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_32;
import net.minecraft.class_642;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

import static net.minecraft.class_1802.*;
import static org.junit.jupiter.api.Assertions.*;

class CoreJobsTest {
    /**
     * A and B sit three blocks from the block the player stands in, one along x and one along z.
     */
    static final class_2338 A = new class_2338(3, 64, 0), B = new class_2338(0, 64, 3);
    @TempDir
    Path dir;

    // joined; the cleanup thread is off except in its own test
    TestGame game() throws Exception {
        TestGame g = new TestGame(dir).join();
        // Set only after the game is built, since building it reads the config file again, as
        // settingsLastToTheNextStart shows.
        CSearcher.getConfig().enableAutoCleanup = false;
        return g;
    }

    static class_1799 st(class_1792 item, int count) {
        return new class_1799(item, count);
    }

    // opens the container at pos, puts the given stacks in its first slots, closes it
    static void see(TestGame g, class_2338 pos, class_1799... put) {
        g.use(pos);
        // The stacks go into the open screen's slots; cachesAChestOnOpenAndOnClose shows the cache
        // takes them up on the close that follows.
        for (int i = 0; i < put.length; i++) g.client.field_1724.currentScreenHandler.field_7761.get(i).setStack(put[i]);
        g.client.field_1755.method_25419();
    }

    static void press(TestGame g, int key) {
        g.client.pressKey(key);
        g.client.tick();
    }

    static Container cached(TestGame g, class_2338 pos) {
        return g.mod.getCache().current().containers.get(pos);
    }

    static List<String> content(TestGame g, class_2338 pos) {
        // Each cached stack becomes its item name followed by its count, e.g. 12 diamonds give
        // diamond12, which keeps the assertions short.
        return cached(g, pos).getContent().stream().map(s -> class_7923.field_41178.method_10221(s.method_8389()).method_12832() + s.getCount()).toList();
    }

    static boolean said(TestGame g, String key) {
        // Looks for a chat message equal to the one built from text.csearcher. plus key, so
        // said(g, "no_entry") checks text.csearcher.no_entry.
        return g.client.field_1705.method_1743().messages.contains(class_2561.method_43471("text.csearcher." + key));
    }

    /**
     * Cache file of the singleplayer world named World that join opens.
     */
    Path cacheFile() {
        return dir.resolve("csearcher_cache/World.json");
    }

    List<Path> backups() throws IOException {
        try (Stream<Path> files = Files.list(dir.resolve("csearcher_cache"))) {
            // Backups carry the world name plus _backup_; the tests read the first one found.
            return files.filter(p -> p.getFileName().toString().startsWith("World_backup_")).toList();
        }
    }

    /**
     * Checks defaults without joining: keypad 5 opens the search menu, Y searches near containers,
     * the config file is written at version 2, and cache entries map to files named after the
     * entry under csearcher_cache.
     */
    @Test
    void loadsTheMod() throws Exception {
        TestGame g = new TestGame(dir);
        assertEquals("key.csearcher.search_menu", g.mod.keySearchMenu.getTranslationKey());
        assertTrue(g.mod.keySearchMenu.method_1417(GLFW.GLFW_KEY_KP_5, 0));
        assertEquals("key.csearcher.search_in_near_container", g.mod.keySearchInNearContainers.getTranslationKey());
        assertTrue(g.mod.keySearchInNearContainers.method_1417(GLFW.GLFW_KEY_Y, 0));
        JsonObject file = JsonParser.parseString(Files.readString(dir.resolve("config/csearcher.json"))).getAsJsonObject();
        assertEquals(2, file.get("config_version").getAsInt());
        // A fresh CSConfig serialised with plain Gson must equal the whole file, so any field
        // written differently from the default serialisation fails here.
        assertEquals(new Gson().toJsonTree(new CSConfig()), file);
        assertEquals(dir.resolve("csearcher_cache/x.json").toFile(), g.mod.getCache().createEntryFor("x").getFile());
    }

    /**
     * The first game writes the file and the second reads it back, showing save() keeps both a
     * distance mode and a blacklist entry.
     */
    @Test
    void settingsLastToTheNextStart() throws Exception {
        new TestGame(dir);
        CSearcher.getConfig().searchNearDistance = CSConfig.DistanceMode.D_2_CHUNKS;
        CSearcher.getConfig().sensitive.blacklistAdd("Other");
        CSConfig.save();
        new TestGame(dir);
        assertEquals(CSConfig.DistanceMode.D_2_CHUNKS, CSearcher.getConfig().searchNearDistance);
        assertEquals(List.of("Other"), CSearcher.getConfig().sensitive.blacklist);
    }

    /**
     * The chest enters the cache as soon as it opens, before any change, and again on close with
     * the stone added to slot 1.
     */
    @Test
    void cachesAChestOnOpenAndOnClose() throws Exception {
        TestGame g = game();
        g.chest(A, st(DIAMOND, 12));
        g.use(A);
        assertEquals(List.of("diamond12"), content(g, A));
        g.client.field_1724.currentScreenHandler.field_7761.get(1).setStack(st(STONE, 5));
        g.client.field_1755.method_25419();
        assertEquals(List.of("diamond12", "stone5"), content(g, A));
    }

    @Test
    void perWorldCacheFile() throws Exception {
        TestGame g = game();
        g.chest(A, st(DIAMOND, 12));
        see(g, A);
        // lastSave is private, so reflection sets it; due is now minus saveInterval, so due +
        // 60000 means a minute of the interval is still left and the tick must not write the file.
        Field lastSave = CacheEntry.class.getDeclaredField("lastSave");
        lastSave.setAccessible(true);
        long due = System.currentTimeMillis() - CSearcher.getConfig().saveInterval.get();
        lastSave.setLong(g.mod.getCache().current(), due + 60000);
        g.client.tick();
        assertFalse(Files.exists(cacheFile()));
        // One millisecond past the interval, the next tick writes World.json.
        lastSave.setLong(g.mod.getCache().current(), due - 1);
        g.client.tick();
        assertTrue(Files.readString(cacheFile()).contains("diamond"));
        g.chest(B, st(STONE, 5));
        see(g, B);
        // Disconnecting and joining again reloads from file, and B's content is still there.
        g.client.disconnect();
        g.join();
        assertEquals(List.of("stone5"), content(g, B));
        g.chest(A, st(ENDER_PEARL, 3));
        see(g, A);
        // Stopping the client writes the file too, before any disconnect.
        g.client.stop();
        assertTrue(Files.readString(cacheFile()).contains("ender_pearl"));
        g.client.disconnect();

        // A file cut to one brace makes the next join fail to load: the user is told, the bad text
        // is kept in a backup, and after disconnect no World.json remains.
        Files.writeString(cacheFile(), "{");
        g.join();
        assertTrue(said(g, "entry_load_failed"));
        assertEquals("{", Files.readString(backups().get(0)));
        g.client.disconnect();
        assertFalse(Files.exists(cacheFile()));

        // With saving off, caching a chest and disconnecting writes no file.
        CSearcher.getConfig().disableCacheSaving = true;
        g.join().chest(A, st(DIAMOND, 1));
        see(g, A);
        g.client.disconnect();
        assertFalse(Files.exists(cacheFile()));
        // Entry names: a server gives MP_ plus host and port with the colon turned to an
        // underscore, a realm gives Realms_ plus its name, and a slash in a singleplayer name
        // becomes an underscore.
        g.client.joinServer(new class_642("Server", "mc.example.org:25565", false));
        assertEquals("MP_mc.example.org_25565", g.mod.getCache().current().getName());
        g.client.disconnect();
        g.client.joinServer(new class_642("My Realm", "realm", true));
        assertEquals("Realms_My Realm", g.mod.getCache().current().getName());
        g.client.disconnect();
        g.client.joinSingleplayer("A/B");
        assertEquals("A_B", g.mod.getCache().current().getName());
    }

    /**
     * A plain join keeps the cleanup thread on; far at x=40 lies in chunk 2 along x (40/16 = 2),
     * which is unloaded before the tick, so only A, in a loaded chunk, is dropped after its block
     * turns to stone.
     */
    @Test
    void autoCleanupDropsChangedBlocksInLoadedChunks() throws Exception {
        TestGame g = new TestGame(dir).join();
        class_2338 far = new class_2338(40, 64, 0);
        g.chest(A, st(DIAMOND, 1));
        g.chest(far, st(DIAMOND, 1));
        see(g, A);
        see(g, far);
        g.client.field_1687.setBlockState(A, class_2246.STONE.method_9564());
        g.client.field_1687.setBlockState(far, class_2246.STONE.method_9564());
        g.client.field_1687.method_2935().unload(2, 0);
        g.client.tick();
        // Waits up to 2 s for the cleanup thread, found by its name, before asserting.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().equals("ContainerSearcher cleanup thread")) t.join(2000);
        assertNull(cached(g, A));
        assertNotNull(cached(g, far));
    }

    /**
     * autoOpenIfNear is turned off so the key outlines matches instead of opening them.
     */
    @Test
    void searchNear() throws Exception {
        TestGame g = game();
        CSearcher.getConfig().autoOpenIfNear = false;
        // d is iterated before the nearer A
        class_2338 d = new class_2338(-14, 64, 0), f = new class_2338(100, 64, 0);
        g.chest(A, st(DIAMOND, 7));
        g.chest(d, st(DIAMOND, 1));
        g.chest(f, st(ENDER_PEARL, 2));
        see(g, A);
        see(g, f);
        // With d's screen open and the mouse placed by render, Y closes the screen and outlines
        // only A, the nearer diamond chest, though d comes first; f holds no diamond.
        g.use(d);
        g.client.render(10, 20);
        g.client.pressKey(GLFW.GLFW_KEY_Y);
        assertNull(g.client.field_1755);
        assertEquals(List.of(A), g.client.renderWorld().outlines);

        // With searchNearForHeld the held pearl is searched; f, 100 blocks away, only matches once
        // searchNearDistance is NONE.
        CSearcher.getConfig().searchNearForHeld = true;
        g.client.field_1724.inventory.method_5447(0, st(ENDER_PEARL, 1));
        press(g, GLFW.GLFW_KEY_Y);
        assertTrue(said(g, "no_near_matches"));
        CSearcher.getConfig().searchNearDistance = CSConfig.DistanceMode.NONE;
        press(g, GLFW.GLFW_KEY_Y);
        assertEquals(List.of(f), g.client.renderWorld().outlines);
    }

    @Test
    void deletingAWorldDeletesItsCache() throws Exception {
        TestGame g = game();
        g.chest(A, st(DIAMOND, 1));
        see(g, A);
        g.client.disconnect();
        Path save = dir.resolve("saves/World");
        // The world's cache file is removed through deleteSessionLock on its save folder only
        // while deleteCacheOnDeleteWorld is on.
        CSearcher.getConfig().deleteCacheOnDeleteWorld = false;
        new class_32.class_5143(Files.createDirectories(save)).deleteSessionLock();
        assertTrue(Files.exists(cacheFile()));
        CSearcher.getConfig().deleteCacheOnDeleteWorld = true;
        new class_32.class_5143(Files.createDirectories(save)).deleteSessionLock();
        assertFalse(Files.exists(cacheFile()));
    }

    /**
     * Covers when an open updates, replaces or drops an entry: fullness, emptying, small
     * containers, a slow open, double chests and ender chests.
     */
    @Test
    void containerUpdateRules() throws Exception {
        TestGame g = game();
        class_1799[] stacks = new class_1799[9];
        Arrays.fill(stacks, st(STONE, 64));
        g.client.field_1724.inventory.method_5447(0, st(DIAMOND, 1));
        g.container(A, class_2246.BARREL.method_9564(), 9, stacks);
        see(g, A);
        assertEquals(Arrays.stream(stacks).map(s -> "stone64").toList(), content(g, A));
        // Nine stacks of 64 count as full; one stack lowered to 63 is not.
        assertTrue(cached(g, A).isFull());
        see(g, A, st(STONE, 63));
        assertFalse(cached(g, A).isFull());
        // Emptying every slot drops the container from the cache instead of keeping an empty
        // entry.
        Arrays.fill(stacks, class_1799.field_8037);
        see(g, A, stacks);
        assertNull(cached(g, A));

        // A 5-slot hopper is kept only while ignoreSmallContainers is off; turning it on removes
        // the existing entry at the next open.
        CSearcher.getConfig().ignoreSmallContainers = false;
        g.container(B, class_2246.HOPPER.method_9564(), 5, st(DIAMOND, 1));
        see(g, B);
        assertNotNull(cached(g, B));
        CSearcher.getConfig().ignoreSmallContainers = true;
        see(g, B);
        assertNull(cached(g, B));

        class_2338 late = new class_2338(3, 64, 3);
        g.chest(late, st(DIAMOND, 1));
        // A negative INTERACTION_MAX_TIME keeps the open from caching the chest, yet the close
        // still records it; finally restores 500 for the other tests.
        CSearcher.INTERACTION_MAX_TIME = -1;
        try {
            g.use(late);
            assertNull(cached(g, late));
            g.client.field_1755.method_25419();
            assertNotNull(cached(g, late));
        } finally {
            CSearcher.INTERACTION_MAX_TIME = 500;
        }

        // Of a double chest made of east and west halves only the right one is kept, and the ender
        // chest is not cached.
        class_2338 left = new class_2338(0, 64, -3), right = new class_2338(1, 64, -3), ender = new class_2338(-3, 64, 0);
        g.container(left, new class_2680(class_2246.CHEST, class_2350.EAST), 27, st(DIAMOND, 1));
        g.container(right, new class_2680(class_2246.CHEST, class_2350.WEST), 27, st(DIAMOND, 1));
        see(g, left);
        see(g, right);
        assertNull(cached(g, left));
        assertNotNull(cached(g, right));
        g.container(ender, class_2246.ENDER_CHEST.method_9564(), 27, st(DIAMOND, 1));
        see(g, ender);
        assertNull(cached(g, ender));
    }

    /**
     * Each CachedStack field, styled name, enchantments, custom model, skull profile with signed
     * texture and nested box contents, survives a save on disconnect and a load on join, as do the
     * container's time, block and dimension.
     */
    @Test
    void everyStackFieldRoundTrips() throws Exception {
        TestGame g = game();
        CachedStack sword = new CachedStack(DIAMOND_SWORD, 1), head = new CachedStack(PLAYER_HEAD, 2), box = new CachedStack(SHULKER_BOX, 1), inner = new CachedStack(DIAMOND, 3);
        sword.display = class_2561.method_43470("Blade").method_27692(class_124.field_1054);
        sword.enchants = Map.of(class_2960.method_60654("sharpness"), 5);
        sword.customModel = 7;
        head.skullProfile = new GameProfile(new UUID(1, 2), "Steve");
        head.skullProfile.getProperties().put("textures", new Property("textures", "abc", "sig"));
        inner.display = sword.display;
        box.contents = List.of(inner);
        List<CachedStack> stacks = List.of(sword, head, box);
        g.chest(A, stacks.stream().map(CachedStack::asStack).toArray(class_1799[]::new));
        see(g, A);
        Long time = cached(g, A).getTime();
        g.client.disconnect();
        g.join();
        List<CachedStack> read = cached(g, A).getContent();
        for (int i = 0; i < 3; i++) {
            assertTrue(read.get(i).isSameAs(stacks.get(i)), "stack " + i);
            assertEquals(stacks.get(i).getCount(), read.get(i).getCount());
        }
        assertEquals(3, read.get(2).contents.get(0).getCount());
        assertEquals(time, cached(g, A).getTime());
        assertEquals(class_2246.CHEST, cached(g, A).getBlock());
        assertTrue(cached(g, A).isIn(g.client.field_1687));
    }

    @Test
    void fileOfAnotherVersionIsBackedUpAndReadAndABadOneKeepsTheCache() throws Exception {
        // A version-0 file is read into the cache and its text kept unchanged as a backup.
        String old = "{\"ver\":0,\"data\":[{\"dim\":\"overworld\",\"block\":\"chest\",\"pos\":[3,64,0],\"content\":[[\"diamond\",5]]}]}";
        Files.writeString(Files.createDirectories(dir.resolve("csearcher_cache")).resolve("World.json"), old);
        TestGame g = game();
        assertEquals(List.of("diamond5"), content(g, A));
        assertEquals(old, Files.readString(backups().get(0)));
        // A version-1 file naming an unknown block makes load return ERROR and leaves the already
        // loaded diamond5 in place.
        Files.writeString(cacheFile(), "{\"ver\":1,\"data\":[{\"dim\":\"overworld\",\"block\":\"nope\",\"pos\":[0,0,0],\"content\":[]}]}");
        assertEquals(FileResult.ERROR, g.mod.getCache().current().load());
        assertEquals(List.of("diamond5"), content(g, A));
    }

    @Test
    void blacklistedEntries() throws Exception {
        TestGame g = game();
        g.chest(A, st(DIAMOND, 1));
        see(g, A);
        g.client.disconnect();
        String saved = Files.readString(cacheFile());
        // Blacklisting World stops caching there: B is not added and the saved file stays exactly
        // the same.
        CSearcher.getConfig().sensitive.blacklistAdd("World");
        g.join().chest(B, st(STONE, 1));
        see(g, B);
        assertTrue(g.mod.getCache().current().containers.isEmpty());
        g.client.disconnect();
        assertEquals(saved, Files.readString(cacheFile()));

        // as the world options' disable button leaves it: no entry
        g.join();
        // With no current entry, the search key reports blacklisted_entry rather than no_entry
        // while World is blacklisted, and no_entry once it is removed.
        g.mod.getCache().saveUnload();
        press(g, GLFW.GLFW_KEY_KP_5);
        assertTrue(said(g, "blacklisted_entry"));
        assertFalse(said(g, "no_entry"));
        // Clears any open screen before the second press.
        g.client.method_1507(null);
        CSearcher.getConfig().sensitive.blacklistRemove("World");
        press(g, GLFW.GLFW_KEY_KP_5);
        assertTrue(said(g, "no_entry"));
    }

    @Test
    void searchNearSkipsFullContainersAndOtherDimensions() throws Exception {
        TestGame g = game();
        class_2338 nether = new class_2338(1, 64, 0);
        // Entries put straight into the cache: a full overworld chest at A and a non-full nether
        // chest one block from the player.
        g.mod.getCache().current().containers.put(A, new Container(class_2246.CHEST, class_1937.OVERWORLD.method_29177(), A, List.of(new CachedStack(DIAMOND, 64)), true));
        g.mod.getCache().current().containers.put(nether, new Container(class_2246.CHEST, class_1937.THE_NETHER.method_29177(), nether, List.of(new CachedStack(DIAMOND, 1)), false));
        CSearcher.getConfig().searchNearForHeld = true;
        CSearcher.getConfig().searchNearIgnoreFull = true;
        g.client.field_1724.inventory.method_5447(0, st(DIAMOND, 1));
        // With searchNearIgnoreFull, A is skipped and the nether chest does not count, so nothing
        // matches; without it A is outlined.
        press(g, GLFW.GLFW_KEY_Y);
        assertTrue(said(g, "no_near_matches"));
        CSearcher.getConfig().searchNearIgnoreFull = false;
        press(g, GLFW.GLFW_KEY_Y);
        assertEquals(List.of(A), g.client.renderWorld().outlines);
    }
}
