/*
 * Holds the user settings that AutoConfig saves under the name "csearcher", including three nested
 * groups that the config screen shows as categories. The enums supply the button choices, and each
 * enum builds its translation key from the constant's name. The static save() writes the config
 * back through AutoConfig's holder. getConfigScreen builds the settings screen with this mod's own
 * translation prefix, and reading enum values such as getBlocks() or get() turns the stored
 * choices into numbers.
 */
package fr.garvitec.csearcher.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.annotation.ConfigEntry;
import me.shedaniel.autoconfig.gui.ConfigScreenProvider;
import me.shedaniel.cloth.clothconfig.shadowed.blue.endless.jankson.Comment;
import me.shedaniel.clothconfig2.gui.entries.SelectionListEntry;

import net.minecraft.class_437;

import org.jetbrains.annotations.NotNull;

@Config(name = "csearcher")
public class CSConfig implements ConfigData {
    @ConfigEntry.Gui.Excluded
    public static final transient int CONFIG_VERSION = 2;
    @ConfigEntry.Gui.Excluded
    public static final transient String KEY_VERSION = "config_version";

    /**
     * Written under the key held in KEY_VERSION and set from CONFIG_VERSION, so a freshly created
     * config records version 2. It is hidden from the GUI because only the code should touch it.
     */
    @ConfigEntry.Gui.Excluded @SerializedName(KEY_VERSION) private int configVersion = CONFIG_VERSION;

    public boolean ignoreSmallContainers = true;
    public boolean autoFocusSearch = true;
    public boolean lookAtTarget = true; // look at target container
    @ConfigEntry.Gui.EnumHandler(option = ConfigEntry.Gui.EnumHandler.EnumDisplayOption.BUTTON)
    public DistanceMode distanceMode = DistanceMode.D_8_CHUNKS; // distance mode
    @ConfigEntry.Gui.EnumHandler(option = ConfigEntry.Gui.EnumHandler.EnumDisplayOption.BUTTON)
    public SaveInterval saveInterval = SaveInterval.E_5M;
    @ConfigEntry.Gui.EnumHandler(option = ConfigEntry.Gui.EnumHandler.EnumDisplayOption.BUTTON)
    public SortMode sortMode = SortMode.NAME;
    public boolean showDirectionLine = true; // show direction line

    @Comment("Auto cleanup may be disabled if containers disappear when switching dimensions or if it affects performance, but shouldn't otherwise")
    public boolean enableAutoCleanup = true; // auto cleanup cache

    public int cleanupInterval = 2; // auto cleanup interval

    public boolean autoOpenIfNear = true; // whether to open the container if it's near

    public boolean darkenUnfocusedSlots = true; // darkens all containers slots except the focused ones

    public boolean highlightFocusedSlots = true;

    public boolean focusedSlotMatchStrict = false; // whether to use strict matching for matching focused slots

    public boolean searchInsideBE = true; // when true, search stack inside BE (ex. in shulker box)

    public boolean disableCacheSaving = false;

    @ConfigEntry.Gui.EnumHandler(option = ConfigEntry.Gui.EnumHandler.EnumDisplayOption.BUTTON)
    public DistanceMode searchNearDistance = DistanceMode.D_4_CHUNKS;

    public boolean searchNearForHeld = false;

    @ConfigEntry.Gui.Tooltip
    public boolean deleteCacheOnDeleteWorld = true;

    public boolean searchNearIgnoreFull = false; // ignore full containers

    public int minBlinkAmount = 5;

    public boolean streamerMode = false;

    // stack
    @ConfigEntry.Category("stack")
    @ConfigEntry.Gui.TransitiveObject
    public StackCachingConfig stackConfig = new StackCachingConfig();

    // automation
    @ConfigEntry.Category("automation")
    @ConfigEntry.Gui.TransitiveObject
    public AutomationConfig automation = new AutomationConfig();

    // sensitive
    @ConfigEntry.Category("sensitive")
    @ConfigEntry.Gui.CollapsibleObject
    public SensitiveConfig sensitive = new SensitiveConfig();

    public static void save() {
        AutoConfig.getConfigHolder(CSConfig.class).save();
    }

    public static class_437 getConfigScreen(class_437 parent) {
        Supplier<class_437> screenSupplier = AutoConfig.getConfigScreen(CSConfig.class, parent);
        if (screenSupplier instanceof ConfigScreenProvider) {
            // This unchecked cast is confined to the instanceof branch, so a supplier of another
            // kind is never cast.
            ConfigScreenProvider<CSConfig> screenProvider = (ConfigScreenProvider<CSConfig>) screenSupplier;
            screenProvider.setI13nFunction((man) -> String.format("config.%s", man.getDefinition().name()));
        }
        return screenSupplier.get();
    }

    /**
     * NONE goes through the no-argument constructor, so it reports 0 chunks and 0 blocks. Every
     * other constant carries its chunk count explicitly.
     */
    public static enum DistanceMode implements SelectionListEntry.Translatable
    {
        NONE, D_32_CHUNKS(32), D_16_CHUNKS(16), D_12_CHUNKS(12), D_8_CHUNKS(8), D_4_CHUNKS(4), D_2_CHUNKS(2);
        private final int chunks;

        DistanceMode() {
            this(0);
        }

        DistanceMode(int chunks) {
            this.chunks = chunks;
        }

        public int getChunks() {
            return chunks;
        }

        /**
         * Converts chunks to blocks at 16 blocks per chunk, so D_8_CHUNKS gives 128 and D_4_CHUNKS
         * gives 64.
         */
        public int getBlocks() {
            return getChunks() * 16;
        }

        @NotNull
        @Override
        public String getKey() {
            // Builds the key from the constant's name, so D_8_CHUNKS maps to
            // "text.csearcher.modes.D_8_CHUNKS". Renaming a constant therefore changes its key.
            return "text.csearcher.modes." + this.name();
        }
    }

    /**
     * Each constant stores its interval in milliseconds. For example, E_5M is 5 × 60 × 1000 =
     * 300000 and E_1H is 3600000.
     */
    public static enum SaveInterval implements SelectionListEntry.Translatable {
        E_30S(30000),
        E_1M(60000), E_5M(300000), E_10M(600000), E_15M(900000), E_30M(1_800_000),
        E_1H(3600000), E_2H(7200000), E_6H(21600000), E_12H(43200000), E_24H(86400000);

        private final long millis;

        SaveInterval(long millis) {
            this.millis = millis;
        }

        public long get() {
            return millis;
        }

        @NotNull
        @Override
        public String getKey() {
            return "text.csearcher.save_interval." + this.name();
        }
    }

    public static enum SortMode implements SelectionListEntry.Translatable
    {
        NAME, COUNT, DISTANCE;

        @NotNull
        @Override
        public String getKey() {
            return "text.csearcher.sort_modes." + this.name();
        }
    }

    public static class StackCachingConfig {
        public boolean saveDisplay = true;
        public boolean saveDamage = false;
        public boolean saveEnchants = true;
        public boolean savePlayerHeads = true;
        public boolean saveCustomModel = true;
        public boolean saveBEItems = true;

        /**
         * Only four of the six flags count here. A config with only saveDamage or saveEnchants
         * enabled returns false.
         */
        public boolean touchesNbt() {
            return saveDisplay || savePlayerHeads || saveCustomModel || saveBEItems;
        }
    }

    public static class AutomationConfig {
        @ConfigEntry.Gui.Tooltip
        public String sendOnClick = null;
        public boolean sendOnClickIfNear = false;
    }

    public static class SensitiveConfig {
        @ConfigEntry.Gui.Tooltip
        public List<String> blacklist = new ArrayList<>();

        /**
         * Trims every entry and drops those left empty. For example, [" MP_a ", "", "  "] becomes
         * ["MP_a"]. Every blacklist check in these files goes through this list.
         */
        public List<String> getBlacklistedTrimmed() {
            return blacklist.stream().map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList());
        }

        /**
         * Matches exactly against the trimmed entries, but the argument itself is not trimmed, so
         * " MP_a" does not match a stored "MP_a".
         */
        public boolean blacklistHas(String entry) {
            return getBlacklistedTrimmed().contains(entry);
        }

        /**
         * Appends the raw string as given, with no trimming and no duplicate check.
         */
        public void blacklistAdd(String entry) {
            blacklist.add(entry);
        }

        /**
         * Removes every entry whose trimmed text equals the argument, so duplicates go too. As a
         * side effect it also drops null and blank entries.
         */
        public void blacklistRemove(String entry) {
            blacklist.removeIf(item -> {
                if(item == null) return true;
                String s = item.trim();
                if (s.isEmpty()) return true;
                return s.equals(entry);
            });
        }

    }
}
