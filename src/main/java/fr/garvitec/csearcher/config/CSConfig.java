package fr.garvitec.csearcher.config;

import com.google.gson.annotations.SerializedName;

import java.util.function.Supplier;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.annotation.ConfigEntry;
import me.shedaniel.autoconfig.gui.ConfigScreenProvider;
import me.shedaniel.cloth.clothconfig.shadowed.blue.endless.jankson.Comment;

import net.minecraft.class_437;

/**
 * AutoConfig stores this under the name "csearcher", and the screen code below turns that name
 * into the key "config.csearcher".
 */
@Config(name = "csearcher")
public class CSConfig implements ConfigData {
    /**
     * Static and transient, so neither constant is written as a field; the version reaches the
     * file only through configVersion.
     */
    @ConfigEntry.Gui.Excluded
    public static final transient int CONFIG_VERSION = 2;
    @ConfigEntry.Gui.Excluded
    public static final transient String KEY_VERSION = "config_version";

    /**
     * Written as "config_version" and defaulting to CONFIG_VERSION, so a freshly created file
     * records version 2. It is hidden from the screen.
     */
    @ConfigEntry.Gui.Excluded @SerializedName(KEY_VERSION) private int configVersion = CONFIG_VERSION;

    public boolean ignoreSmallContainers = true;
    public boolean autoFocusSearch = true;
    public boolean lookAtTarget = true; // look at target container
    @ConfigEntry.Gui.EnumHandler(option = ConfigEntry.Gui.EnumHandler.EnumDisplayOption.BUTTON)
    public CSConfig$DistanceMode distanceMode = CSConfig$DistanceMode.D_8_CHUNKS; // distance mode
    @ConfigEntry.Gui.EnumHandler(option = ConfigEntry.Gui.EnumHandler.EnumDisplayOption.BUTTON)
    public CSConfig$SaveInterval saveInterval = CSConfig$SaveInterval.E_5M;
    @ConfigEntry.Gui.EnumHandler(option = ConfigEntry.Gui.EnumHandler.EnumDisplayOption.BUTTON)
    public CSConfig$SortMode sortMode = CSConfig$SortMode.NAME;
    public boolean showDirectionLine = true; // show direction line

    /**
     * Jankson writes this text next to the entry in the config file.
     */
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
    public CSConfig$DistanceMode searchNearDistance = CSConfig$DistanceMode.D_4_CHUNKS;

    public boolean searchNearForHeld = false;

    @ConfigEntry.Gui.Tooltip
    public boolean deleteCacheOnDeleteWorld = true;

    public boolean searchNearIgnoreFull = false; // ignore full containers

    public int minBlinkAmount = 5;

    public boolean streamerMode = false;

    // stack
    @ConfigEntry.Category("stack")
    @ConfigEntry.Gui.TransitiveObject
    public CSConfig$StackCachingConfig stackConfig = new CSConfig$StackCachingConfig();

    // automation
    @ConfigEntry.Category("automation")
    @ConfigEntry.Gui.TransitiveObject
    public CSConfig$AutomationConfig automation = new CSConfig$AutomationConfig();

    // sensitive
    @ConfigEntry.Category("sensitive")
    @ConfigEntry.Gui.CollapsibleObject
    public CSConfig$SensitiveConfig sensitive = new CSConfig$SensitiveConfig();

    /**
     * Writes the instance held by AutoConfig, so CSConfig has to be registered with AutoConfig
     * before this is called.
     */
    public static void save() {
        AutoConfig.getConfigHolder(CSConfig.class).save();
    }

    public static class_437 getConfigScreen(class_437 parent) {
        Supplier<class_437> screenSupplier = AutoConfig.getConfigScreen(CSConfig.class, parent);
        // The translation prefix is only changed when AutoConfig hands back its default provider.
        // Any other supplier is returned as it is.
        if (screenSupplier instanceof ConfigScreenProvider) {
            ConfigScreenProvider<CSConfig> screenProvider = (ConfigScreenProvider<CSConfig>) screenSupplier;
            // The definition name is "csearcher", which gives the key "config.csearcher".
            screenProvider.setI13nFunction((man) -> String.format("config.%s", man.getDefinition().name()));
        }
        return screenSupplier.get();
    }
}
