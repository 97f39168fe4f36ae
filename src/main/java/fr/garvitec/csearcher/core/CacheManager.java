/*
 * Keeps at most one active CacheEntry for the folder. createLoadCurrent derives a name from the
 * client state and calls createLoad, which reuses or creates the entry and loads it unless its
 * name is blacklisted. save() and saveUnload() skip entries that are absent or disabled, and
 * unload() just drops the reference.
 */
package fr.garvitec.csearcher.core;

import fr.garvitec.csearcher.CSearcher;
import fr.garvitec.csearcher.file.FileUtils;

import java.io.File;
import java.util.Objects;

import net.minecraft.class_310;
import net.minecraft.class_642;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.Nullable;

public class CacheManager {
    protected CacheEntry entry = null;
    protected File folder;

    public CacheManager(File folder) {
        this.folder = folder;
    }

    /**
     * In singleplayer this gives the sanitized world name. In multiplayer it gives "MP_" or
     * "Realms_" plus a sanitized field, such as "MP_<server>". It returns null when neither case
     * applies, which createLoadCurrent reports as N_EXISTS.
     */
    public static String getCurrentCacheName() // server address (or realm name) for MP, world name for SP
    {
        class_310 minecraft = class_310.method_1551();

        if (minecraft.method_1542()) return FileUtils.sanitizeFilename(Objects.requireNonNull(minecraft.method_1576()).method_27728().method_150());
        else if (minecraft.field_1687 != null && minecraft.method_1558() != null) {
            class_642 info = minecraft.method_1558();

            return (info.method_52811() ? "Realms" : "MP") + "_" + FileUtils.sanitizeFilename(info.method_52811() ? info.field_3752 : info.field_3761);
        }

        return null;
    }

    @Contract(pure = true)
    @Nullable
    public CacheEntry current() {
        return entry;
    }

    public FileResult createLoadCurrent() {
        String name = getCurrentCacheName();
        if (name == null)
            return FileResult.N_EXISTS;
        return createLoad(name);
    }

    public FileResult createLoad(String name) {
        // A null name drops the current entry and reports ERROR.
        if (name == null) {
            unload();
            return FileResult.ERROR;
        }

        // An existing entry is reused whatever its name, so loading a different name needs
        // unload() first.
        if (entry == null) entry = createEntryFor(name);
        // A blacklisted entry stays as the current entry but is not read from disk.
        if (!entry.isDisabled()) return entry.load();
        else return FileResult.NO_CHANGES;
    }

    public FileResult save() {
        CacheEntry entry = current();

        if (entry == null || entry.isDisabled()) return FileResult.NO_CHANGES;
        return entry.save();
    }

    public CacheEntry createEntryFor(String name) {
        return new CacheEntry(name, folder);
    }

    public void unload()
    {
        entry = null;
    }

    public FileResult saveUnload() {
        // Saves before dropping the entry and still returns the save result after unloading.
        FileResult res = save();
        unload();
        return res;
    }


    public boolean isBlacklisted(String name) {
        return CSearcher.getConfig().sensitive.getBlacklistedTrimmed().contains(name);
    }

    public boolean isCurrentBlacklisted() {
        return isBlacklisted(getCurrentCacheName());
    }
}
