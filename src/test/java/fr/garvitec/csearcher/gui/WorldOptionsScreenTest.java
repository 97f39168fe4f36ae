/*
 * Walks the world options screen reached from a button on the search screen, checking each action
 * against the cache object and the files in the game folder. One chest is cached, then caching is
 * disabled and enabled again, and the cache is saved and backed up. Clearing is first declined and
 * then confirmed. The order matters, since each step starts from the files and cache the previous
 * one left.
 */
package fr.garvitec.csearcher.gui;

import static fr.garvitec.csearcher.gui.SearchScreenTest.*;
import static org.junit.jupiter.api.Assertions.*;

import fr.garvitec.csearcher.CSearcher;
import fr.garvitec.csearcher.TestGame;
import fr.garvitec.csearcher.core.CacheManager;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorldOptionsScreenTest {
    @TempDir Path dir;

    @Test
    void globeButtonOpensWorldOptions() throws Exception {
        TestGame g = new TestGame(dir).join();
        CacheManager cache = g.mod.getCache();
        // The per-world cache file sits in csearcher_cache under the world name, and the config
        // file sits under config in the game folder.
        Path folder = dir.resolve("csearcher_cache"), file = folder.resolve("World.json"), config = dir.resolve("config/csearcher.json");
        cache(g, new class_1799(class_1802.DIAMOND, 3));
        SearchScreen s = open(g);
        tap(g, child(s, "World options"));
        class_437 w = g.client.field_1755;
        // child throws when no label matches, so these bare calls assert that a label is shown.
        child(w, "1 cached containers");
        tap(g, child(w, "World : Click to show"));
        child(w, "World : World");
        // disable: saved and unloaded, blacklisted in the config file
        tap(g, child(w, "Disable caching for this world"));
        assertNull(cache.current());
        assertTrue(Files.exists(file) && Files.readString(config).contains("\"World\""));
        assertFalse(child(w, "Save now").field_22763);
        tap(g, child(w, "Enable caching for this world"));
        assertTrue(CSearcher.getConfig().sensitive.blacklist.isEmpty() && !Files.readString(config).contains("\"World\""));
        assertEquals(1, cache.current().containers.size());
        Files.delete(file);
        tap(g, child(w, "Save now"));
        assertTrue(Files.exists(file));
        tap(g, child(w, "Make backup"));
        try (var files = Files.list(folder)) {
            assertEquals(1, files.filter(p -> p.getFileName().toString().startsWith("World_backup_")).count());
        }
        tap(g, child(w, "Clear cache"));
        tap(g, child(g.client.field_1755, "No"));
        assertSame(w, g.client.field_1755);
        tap(g, child(w, "Clear cache"));
        tap(g, child(g.client.field_1755, "Yes"));
        assertTrue(cache.current().containers.isEmpty() && Files.notExists(file));
        assertFalse(child(w, "Clear cache").field_22763);
        child(w, "0 cached containers");
        assertEquals(1, s.visibleEntries.size());
        tap(g, child(w, "Back"));
        assertSame(s, g.client.field_1755);
        // The search screen kept its list while the options were open and refreshes it only on
        // coming back.
        assertTrue(s.visibleEntries.isEmpty());
    }
}
