/*
 * Holds the mod's settings as an AutoConfig data class, plus a static INSTANCE field that is kept
 * out of the generated screen. Enum options carry their own numbers: SaveInterval gives
 * milliseconds, and DistanceMode gives chunks, blocks and a 0..1 position through prc and getFor.
 * The two nested classes appear as collapsible groups. save() and getConfigScreen both go through
 * AutoConfig, so ModConfig must already be registered with it.
 */
package fr.garvitec.csearcher;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.annotation.ConfigEntry;
import me.shedaniel.autoconfig.gui.ConfigScreenProvider;
import me.shedaniel.cloth.clothconfig.shadowed.blue.endless.jankson.Comment;

import net.minecraft.class_437;

@Config(name = "csearcher")
public class ModConfig implements ConfigData {
    @ConfigEntry.Gui.Excluded
    public static ModConfig INSTANCE;

    public boolean ignoreSmallContainers = true;
    public boolean autoFocusSearch = true;
    public boolean lookAtTarget = true;
    @ConfigEntry.Gui.EnumHandler(option = ConfigEntry.Gui.EnumHandler.EnumDisplayOption.BUTTON)
    public DistanceMode distanceMode = DistanceMode.D_8_CHUNKS;
    @ConfigEntry.Gui.EnumHandler(option = ConfigEntry.Gui.EnumHandler.EnumDisplayOption.BUTTON)
    public SaveInterval saveInterval = SaveInterval.E_5M;

    @ConfigEntry.Gui.EnumHandler(option = ConfigEntry.Gui.EnumHandler.EnumDisplayOption.BUTTON)
    public SortMode sortMode = SortMode.NAME;
    public boolean showDirectionLine = true;
    @Comment("Auto cleanup may be disabled if containers disappear when switching dimensions or if it affects performance, but shouldn't otherwise")
    public boolean enableAutoCleanup = true;
    public int cleanupInterval = 2;
    public boolean autoOpenIfNear = true;
    public boolean darkenUnfocusedSlots = true;
    public boolean highlightFocusedSlots = true;
    public boolean focusedSlotMatchStrict = false;
    public boolean searchInsideBE = true;

    public boolean disableCacheSaving = false;
    @ConfigEntry.Gui.EnumHandler(option = ConfigEntry.Gui.EnumHandler.EnumDisplayOption.BUTTON)
    public DistanceMode searchNearDistance = DistanceMode.D_4_CHUNKS;
    /**
     * startExpanded makes the stack caching group open when the screen is shown, while the
     * sensible group starts collapsed.
     */
    @ConfigEntry.Gui.CollapsibleObject(startExpanded = true)
    public StackCachingConfig stackConfig = new StackCachingConfig();
    @ConfigEntry.Gui.CollapsibleObject
    public SensibleConfig sensible = new SensibleConfig();

    public static void save() {
        // Writes whatever config object the AutoConfig holder has, not a particular instance
        // passed in.
        AutoConfig.getConfigHolder(ModConfig.class).save();
    }

    public static class_437 getConfigScreen(class_437 parent) {
        Supplier<class_437> sup = AutoConfig.getConfigScreen(ModConfig.class, parent);
        // Only a ConfigScreenProvider lets the key function be replaced, so other supplier types
        // keep their default translation keys. Here an entry defined as autoFocusSearch is looked
        // up as config.autoFocusSearch.
        if (sup instanceof ConfigScreenProvider<?> p) {
            p.setI13nFunction(man -> String.format("config.%s", man.getDefinition().name()));
        }
        return sup.get();
    }

    public enum SaveInterval {
        /**
         * The products are int arithmetic widened to long. The largest, 24 hours, is 86,400,000 ms
         * and fits in an int.
         */
        E_30S(30 * 1000),
        E_1M(60 * 1000),
        E_5M(5 * 60 * 1000),
        E_10M(10 * 60 * 1000),
        E_15M(15 * 60 * 1000),
        E_30M(30 * 60 * 1000),
        E_1H(60 * 60 * 1000),
        E_2H(2 * 60 * 60 * 1000),
        E_6H(6 * 60 * 60 * 1000),
        E_12H(12 * 60 * 60 * 1000),
        E_24H(24 * 60 * 60 * 1000);

        private final long millis;
        SaveInterval(long millis)
        {
            this.millis = millis;
        }

        public long get() {
            return millis;
        }
    }

    public enum DistanceMode {
        NONE,
        D_32_CHUNKS(32),
        D_16_CHUNKS(16),
        D_12_CHUNKS(12),
        D_8_CHUNKS(8),
        D_4_CHUNKS(4),
        D_2_CHUNKS(2);

        private final int chunks;
        DistanceMode() { this(0); }
        DistanceMode(int chunks) { this.chunks = chunks; }
        public int get() { return this.chunks; }
        /**
         * A chunk is 16 blocks, so D_8_CHUNKS gives 128 and NONE, built with 0 chunks, gives 0.
         */
        public int getBlocks() { return this.get() * 16; }

        public double prc() {
            // Maps the declaration index onto 0..1 over seven constants: NONE gives 0, D_8_CHUNKS
            // (index 4) gives 4/6 ≈ 0.667 and D_2_CHUNKS gives 1. The value rises as the distance
            // shrinks because larger distances are declared first.
            DistanceMode[] vals = values();
            int s = vals.length;
            for (int i=0; i<s; i++) {
                if (vals[i] == this) return (double) i / (s - 1);
            }
            return 1d;
        }

        /**
         * Each window is ±1/12 around i/6, so the nearest index wins; 0.6 gives D_8_CHUNKS. Inputs
         * outside roughly -0.083..1.083 fall back to NONE.
         */
        public static DistanceMode getFor(double prc) {
            DistanceMode[] vals = values();
            int s = vals.length;
            // With seven constants the half step is 1/12. Because each i/6 lies inside its own
            // half-open window, getFor(x.prc()) returns x for every constant.
            double d = 0.5d / (s - 1);
            for (int i=0; i<s; i++) {
                double v = (double) i / (s - 1);
                if (v - d <= prc && v + d > prc) return vals[i];
            }
            return NONE;
        }
    }

    public enum SortMode {
        NAME,
        COUNT,
        DISTANCE
    }

    public static class StackCachingConfig {
        public boolean saveDisplay = true;
        public boolean saveDamage = false;
        public boolean saveEnchants = true;
        public boolean savePlayerHeads = true;
        public boolean saveCustomModel = true;
        public boolean saveBEItems = true;

        /**
         * The damage and enchant flags are not part of this check, so with only those enabled
         * CachedStack.of records neither.
         */
        public boolean touchesNbt() { return saveDisplay || savePlayerHeads || saveCustomModel || saveBEItems; }
    }

    public static class SensibleConfig {
        /**
         * Comma separated list of items
         */
        public String blacklisted = "";

        public List<String> getBlacklisted() {
            // Splits on commas and trims each part, so "a, b" becomes [a, b]. An empty string
            // yields one empty entry, and "a,,b" keeps an empty middle entry.
            return Arrays.stream(blacklisted.split(",")).map(String::trim).collect(Collectors.toList());

        }

        public void setBlacklisted(Collection<String> list) {
            // Joining with ", " round-trips through getBlacklisted because that method trims. The
            // change is persisted at once through the outer save().
            blacklisted = String.join(", ", list);
            save();
        }
    }
}
