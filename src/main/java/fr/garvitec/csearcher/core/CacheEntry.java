/*
 * One named cache of containers keyed by block position, stored as "<name>.json" in a folder
 * through Gson and CacheEntrySerializer. load() parses the file and replaces the map only after
 * the parse succeeds, and a failed read copies the file to a timestamped backup. save() writes the
 * map, deletes the file when the map is empty, and updates lastSave on success. An entry whose
 * name is in the trimmed blacklist reports itself as disabled.
 */
package fr.garvitec.csearcher.core;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import fr.garvitec.csearcher.CSearcher;
import fr.garvitec.csearcher.file.CacheEntrySerializer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.LocalDateTime;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2338;

public class CacheEntry {
    public final Map<class_2338, Container> containers;
    private final String name;
    private final File folder;
    /**
     * Starts at construction time and moves only when save() succeeds, so the time since the last
     * save counts from creation until the first save.
     */
    protected long lastSave;
    private final Gson gson;

    public CacheEntry(String name, File folder) {
        this.containers = new HashMap<>();
        this.name = name;
        this.folder = folder;
        this.gson = new Gson();
        this.lastSave = System.currentTimeMillis();
    }

    public boolean isDisabled() {
        return CSearcher.getConfig().sensitive.getBlacklistedTrimmed().contains(getName());
    }

    public String getName() {
        return name;
    }

    public File getFile() {
        return new File(folder, getName() + ".json");
    }

    public long getLastSave() {
        return lastSave;
    }

    /**
     * The date and time parts are unpadded and joined by underscores. Two backups made in the same
     * second share a name, and the second replaces the first.
     */
    public FileResult makeBackup() {
        File file = getFile();
        if (!file.exists()) {
            return FileResult.NO_CHANGES;
        }

        try {
            LocalDateTime time = LocalDateTime.now();

            String fileName = getName() + String.format("_backup_%s_%s_%s_%s_%s_%s.json", time.getYear(), time.getMonthValue(), time.getDayOfMonth(), time.getHour(), time.getMinute(), time.getSecond());
            Files.copy(file.toPath(), new File(folder, fileName).toPath(), StandardCopyOption.REPLACE_EXISTING);

            CSearcher.inst().getLogger().info("Created backup file " + fileName);
            return FileResult.SUCCESS;
        } catch (IOException e) {
            e.printStackTrace();
            CSearcher.inst().getLogger().warn("Failed to make backup");
        }
        return FileResult.ERROR;
    }

    /**
     * Returns N_EXISTS when there is no file.
     */
    public FileResult load() {
        File file = getFile();
        if (!file.exists()) {
            return FileResult.N_EXISTS;
        }

        try {
            JsonElement data;
            try (BufferedReader reader = Files.newBufferedReader(file.toPath())) {
                data = gson.fromJson(reader, JsonElement.class);
            }

            // Deserialization happens before containers are cleared, so a read or parse failure
            // leaves the containers already in memory intact.
            Collection<Container> loaded = CacheEntrySerializer.deserialize(data, this);
            containers.clear();

            // Containers are keyed by position, so a later container at the same position replaces
            // an earlier one.
            for (Container container : loaded) {
                containers.put(container.getPos(), container);
            }

            CSearcher.inst().getLogger().debug("Cache loaded from " + getName());
            return FileResult.SUCCESS;
        } catch (Exception e) {
            CSearcher.inst().getLogger().error("Error while reading cache:", e);
            // Copies the unreadable file before any later save can overwrite it.
            makeBackup();
        }
        return FileResult.ERROR;
    }


    public FileResult save() {
        // When saving is disabled, nothing is written and lastSave stays unchanged.
        if (CSearcher.getConfig().disableCacheSaving) {
            return FileResult.NO_CHANGES;
        }

        File file = getFile();

        // An empty cache counts as saved. Any old file is deleted rather than written empty, and
        // lastSave is updated.
        if (containers.size() < 1) {
            if (file.exists()) {
                if (file.delete()) {
                    CSearcher.inst().getLogger().debug("Previous cache file deleted ");
                }
            }
            lastSave = System.currentTimeMillis();
            return FileResult.SUCCESS;
        }

        // Creates the folder on the first save.
        file.getParentFile().mkdirs();
        try {
            try (BufferedWriter writer = Files.newBufferedWriter(file.toPath())) {
                JsonElement data = CacheEntrySerializer.serialize(containers.values());
                gson.toJson(data, writer);
            }

            CSearcher.inst().getLogger().debug("Cache saved for " + getName());
            // lastSave is updated only after the writer closes without an IOException. On failure
            // the result is ERROR and lastSave keeps its old value.
            lastSave = System.currentTimeMillis();
            return FileResult.SUCCESS;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return FileResult.ERROR;
    }

    public void clear() {
        containers.clear();
    }
}
