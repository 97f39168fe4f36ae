/*
 * Client mod entry point that records what sits in container blocks the player opens, keeps that
 * record in a per-world cache entry, and lets the player find items in it again.
 * onInitializeClient registers the key bindings, the config and the cache manager, then hooks
 * connection, tick and render events; the other members depend on that having run. Opened
 * container screens feed handleContainerScreenUpdate, which counts slots and hands the stacks to
 * updateCachedContainer. The tick handler runs the periodic cleanup and auto-save and turns key
 * presses into the search screen or a near search. That search scans the cached containers, and
 * its closest hit goes to targetContainedStack.
 */
package fr.garvitec.csearcher;

import fr.garvitec.csearcher.compat.CText;
import fr.garvitec.csearcher.config.CSConfig;
import fr.garvitec.csearcher.core.CSMixinListener;
import fr.garvitec.csearcher.core.CacheEntry;
import fr.garvitec.csearcher.core.CacheManager;
import fr.garvitec.csearcher.core.CachedStack;
import fr.garvitec.csearcher.core.ContainedStack;
import fr.garvitec.csearcher.core.Container;
import fr.garvitec.csearcher.core.InteractionHolder;
import fr.garvitec.csearcher.core.VisualsManager;
import fr.garvitec.csearcher.gui.SearchScreen;
import fr.garvitec.csearcher.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1723;
import net.minecraft.class_1729;
import net.minecraft.class_1731;
import net.minecraft.class_1734;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2281;
import net.minecraft.class_2336;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_4076;
import net.minecraft.class_465;
import net.minecraft.class_481;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_8566;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class CSearcher implements ClientModInitializer {
    private final Logger logger;
    /**
     * Set by the constructor, so inst() returns null until the mod class has been built.
     */
    private static CSearcher instance = null;
    public static final String MOD_ID = "csearcher";

    /**
     * Max time in millis between a block interaction and the container screen update
     * for the container content to be cached (ignored when the screen was already open).
     */
    public static int INTERACTION_MAX_TIME = 500;
    /**
     * Threshold used by isHandlerIgnored: a handler with fewer non-class_1661 slots than this
     * counts as small, e.g. 5 slots is ignored and 27 is not.
     */
    public static int NON_SMALL_CONTAINER = 9;

    /**
     * Static and null until onInitializeClient registers it, so getConfig() callers must run after
     * initialization.
     */
    private static CSConfig config = null;
    private CacheManager cacheManager = null;
    private final CSMixinListener mixinListener;
    private final VisualsManager visualsManager;
    public class_304 keySearchMenu;
    public class_304 keySearchInNearContainers;

    public InteractionHolder lastInteract = null;

    public CSearcher() {
        logger = LogManager.getLogger(CSearcher.class);
        instance = this;
        mixinListener = new CSMixinListener(this);
        visualsManager = new VisualsManager();
    }

    public static CSearcher inst() {
        return instance;
    }

    @Override
    public void onInitializeClient() {
        // register key bindings
        keySearchMenu = registerKey("search_menu", GLFW.GLFW_KEY_KP_5);
        keySearchInNearContainers = registerKey("search_in_near_container", GLFW.GLFW_KEY_Y);

        // Register config
        config = AutoConfig.register(CSConfig.class, GsonConfigSerializer::new).getConfig();

        // init cache manager
        cacheManager = new CacheManager(new File(FabricLoader.getInstance().getGameDir().toString(), "csearcher_cache"));

        ClientTickEvents.END_CLIENT_TICK.register(this::onClientTick);
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            // On each join the current cache entry is created or loaded, and a translatable
            // entry_load_failed text is shown if that load reports an error.
            if(getCache().createLoadCurrent().hasError()) client.field_1705.method_1743().method_1812(CText.translatable("text.csearcher.entry_load_failed"));
        });
        // Both disconnect and client shutdown save and unload the entry, so an entry is saved on
        // either exit path.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> getCache().saveUnload());
        ClientLifecycleEvents.CLIENT_STOPPING.register((client) -> getCache().saveUnload());

        WorldRenderEvents.AFTER_ENTITIES.register(visualsManager::fabricRenderWorld);
    }

    public static CSConfig getConfig() {
        return config;
    }

    public Logger getLogger() {
        return logger;
    }
    public CacheManager getCache() {
        return cacheManager;
    }
    public CSMixinListener getMixinListener() {
        return mixinListener;
    }
    public VisualsManager getVisualsManager() {
        return visualsManager;
    }

    /**
     * Both start at 0, so the first eligible tick after startup runs cleanup right away, and the
     * save throttle is already passed.
     */
    private long lastCleanupTime = 0;
    private long lastSaveTime = 0;

    private void onClientTick(class_310 client) {
        visualsManager.tick(client);
        // Visuals still tick, but cache upkeep and key handling are skipped while field_1687 is
        // null or method_1493 is true.
        if(client.field_1687 == null || client.method_1493()) return;
        CacheEntry entry = getCache().current();
        if(entry != null && !entry.isDisabled()) {
            // Cleanup tasks
            if(getConfig().enableAutoCleanup) {
                // cleanupInterval is in seconds; with 300 the cleanup reruns once more than 300000
                // ms have passed, and never while the entry holds no containers.
                if(System.currentTimeMillis() - lastCleanupTime > getConfig().cleanupInterval * 1000L && !entry.containers.isEmpty()) {
                    runCleanupTask(client.field_1687);
                }
            }
            // auto save
            long currentTime = System.currentTimeMillis();
            // Saves once the entry's last save is older than saveInterval (millis), throttled by a
            // second gap of saveInterval/4 capped at 1000 ms; with 60000 that gap is min(15000,
            // 1000) = 1000 ms.
            if(currentTime - entry.getLastSave() > getConfig().saveInterval.get() && currentTime - lastSaveTime > Math.min(getConfig().saveInterval.get() / 4L, 1000L)) {
                entry.save();
                lastSaveTime = currentTime;
            }
        }
        // Keybinds actions
        while (keySearchMenu.method_1436()) {
            client.method_1507(new SearchScreen());
            if(entry == null) showNoEntryMessage();
        }
        if(getConfig().searchNearForHeld && client.field_1724 != null) {
            while (keySearchInNearContainers.method_1436()) {
                // The near search uses the stack from method_6047 of the player and passes
                // searchNearIgnoreFull to skip full containers.
                searchNearStackAndOpen(client, CachedStack.of(client.field_1724.method_6047()), entry, getConfig().searchNearIgnoreFull);
            }
        }
    }

    /**
     * Runs the cleanup of the current cache entry on a separate thread.
     * @see #runCleanup
     */
    public void runCleanupTask(class_638 world) {
        // The timestamp is set before the thread starts, so ticks inside the interval do not spawn
        // a second cleanup.
        lastCleanupTime = System.currentTimeMillis();
        new Thread(() -> runCleanup(world), "ContainerSearcher cleanup thread").start();
    }

    /**
     * Removes cached containers whose block is no longer a valid container,
     * or whose block in a loaded chunk of the given world differs from the cached one.
     */
    protected void runCleanup(class_638 world) {
        CacheEntry entry = getCache().current();
        if(entry == null) return;
        Iterator<Container> iter = entry.containers.values().iterator();
        while(iter.hasNext()) {
            Container container = iter.next();
            // Rule 0 applies to every container whatever its world, so a block that stopped
            // counting as valid is dropped even when its chunk is not loaded.
            if(!isValidContainer(container.getBlock())) { // rule 0: check blacklisted blocks
                iter.remove();
                continue;
            }
            // Containers from another world or in chunks that are not loaded are kept, since their
            // current block cannot be checked here.
            if(container.isIn(world) && world.method_2935().method_12123(class_4076.method_18675(container.getPos().method_10263()), class_4076.method_18675(container.getPos().method_10260()))) {    // rule 1: check if chunk is loaded
                if(!world.method_8320(container.getPos()).method_27852(container.getBlock())) { // check if block is not the same
                    iter.remove();
                    logger.debug("Container at " + container.getPos().method_23854() + " was removed (now has " + entry.containers.size() + " cached containers)");
                }
            }
        }
    }

    /**
     * Caches the content of the container screen bound to the given block interaction.<br>
     * Unless the screen was already open, the update is ignored when it comes later than
     * <b>{@link #INTERACTION_MAX_TIME}</b> millis after the interaction.
     * @param handler ScreenHandler
     */
    public void handleContainerScreenUpdate(class_1703 handler, InteractionHolder inter, boolean wasOpen) {
        if(inter == null) return;
        // A screen already open is always accepted; otherwise an update 600 ms after an
        // interaction with the 500 ms limit is ignored.
        if(!wasOpen && System.currentTimeMillis() - inter.getTime() > INTERACTION_MAX_TIME) return;
        if(!(inter.getBlockState().method_26204() instanceof class_2237)) return;
        if(handler instanceof class_1729) return;

        // get all items from slots of the current handler
        ArrayList<class_1799> stacks = new ArrayList<>();
        int slotNb = 0;
        int slotFull = 0;
        for(class_1735 slot : handler.field_7761) {
            // Slots backed by class_1661 are skipped so they count neither toward the slot total
            // nor toward the cached content.
            if(slot.field_7871 instanceof class_1661) continue;
            slotNb++;
            if(slot.method_7681()) {
                stacks.add(slot.method_7677());
                // A slot counts as full only when its count reaches method_7914, e.g. 64 of 64; a
                // partly filled slot stores its stack but leaves slotFull unchanged.
                if(slot.method_7677().method_7947() >= slot.method_7677().method_7914()) slotFull++;
            }
        }
        // the container is full when every non-player slot holds a full stack
        updateCachedContainer(inter.getWorld(), inter.getPos(), getCache().current(), stacks, slotFull >= slotNb);
    }

    /**
     * Update cached Container only if a cache entry is given and not disabled.<br>
     * Updates the Map of Containers in the entry; empty stacks are filtered out.
     * @param pos BlockPos of the container
     * @param stacks List of ItemStack inside this container
     * @param full whether every slot of this container is full
     */
    public void updateCachedContainer(@NotNull class_1937 world, @NotNull class_2338 pos, CacheEntry entry, @NotNull List<class_1799> stacks, boolean full) {
        Objects.requireNonNull(world);
        Objects.requireNonNull(pos);
        Objects.requireNonNull(stacks);
        // The null checks above throw even when the entry is missing; only after them does a null
        // or disabled entry return without changes.
        if(entry == null || entry.isDisabled()) return;
        class_2338 originalPos = new class_2338(pos);
        Map<class_2338, Container> containers = entry.containers;
        // The block state is read from the world at pos, not taken from the interaction, so a
        // block replaced in the meantime gets removed below.
        class_2680 blockState = world.method_8320(pos);
        if(!isValidContainer(blockState.method_26204())) { // block not valid
            containers.remove(pos);
            return;
        }
        // Chest handler
        if(blockState.method_26204() instanceof class_2281) {
            // Looks up the neighbor given by class_2281.method_9758 for this state; when that
            // neighbor is also a chest and already cached, pos and blockState switch to it.
            class_2338 neighborCoord = pos.method_10093(class_2281.method_9758(blockState));
            class_2680 nbBlockState = world.method_8320(neighborCoord);
            if(nbBlockState.method_26204() instanceof class_2281 && containers.containsKey(neighborCoord)) {
                pos = neighborCoord;
                blockState = nbBlockState;
            }
        }
        // Only non-empty stacks are kept; if none remain, the entry under pos (the neighbor when
        // switched) is removed, or nothing happens when it was not cached.
        List<class_1799> filterStacks = stacks.stream().filter(s -> !s.method_7960()).collect(Collectors.toList());
        if (filterStacks.size() < 1) { // rule 1: skip if there is nothing inside or nothing in the cache
            if(!containers.containsKey(pos)) return;
            containers.remove(pos); // remove from cache if it was cached
            logger.debug("container got removed because there is no content inside at " + pos.method_23854() + " (now has " + containers.size() + " cached containers)");
            return;
        }
        // The container is always keyed by the interacted position, even when it uses the
        // neighbor's block; for chests A and B with B cached, opening A stores the content at A.
        Container container = new Container(blockState.method_26204(), world.method_27983().method_29177(), originalPos, CachedStack.ofList(filterStacks), full);
        // This removes the neighbor's key so a double chest keeps one entry instead of two copies
        // of its content.
        if(!originalPos.equals(pos)) containers.remove(pos);
        // add the container or replace the old existing one
        containers.put(container.getPos(), container);
        logger.debug("detected container update content at " + pos.method_23854());
    }

    /**
     * Check if slot is from a non-container inventory
     */
    public static boolean shouldIgnoreSlot(class_1735 slot, class_465<?> screen) {
        // True when the screen's handler is one of the listed types or the slot or its inventory
        // is; any match excludes the slot.
        return screen.method_17577() instanceof class_1723 || screen.method_17577() instanceof class_481.class_483 || screen.method_17577() instanceof class_1729 ||
                slot instanceof class_1734 || slot.field_7871 instanceof class_1661 || slot.field_7871 instanceof class_8566 || slot.field_7871 instanceof class_1731;
    }

    public static boolean isHandlerIgnored(class_1703 handler) {
        // Only filters when ignoreSmallContainers is on; the count excludes class_1661 slots, as
        // in handleContainerScreenUpdate.
        return getConfig().ignoreSmallContainers && handler.field_7761.stream().filter(s -> !(s.field_7871 instanceof class_1661)).count() < NON_SMALL_CONTAINER;
    }

    public static boolean isValidContainer(class_2248 block) {
        // Every class_2237 block qualifies except class_2336 ones; cleanup and updates both use
        // this same test.
        return block instanceof class_2237 && !(block instanceof class_2336);
    }

    // Targets the given container slot
    public  boolean targetContainedStack(class_310 client, ContainedStack containedStack) {
        // Focus, blink and the optional line and look-at all happen before the distance check, so
        // the player gets visual feedback even when the container is not opened.
        this.visualsManager.focusStack(containedStack.cachedStack());
        class_2338 pos = containedStack.container().getPos();
        class_243 targetVec = class_243.method_24953(pos);
        class_746 player = Objects.requireNonNull(client.field_1724);
        class_243 eyePos = player.method_5836(0);
        this.visualsManager.blinkBlock(pos);
        if(getConfig().showDirectionLine) this.visualsManager.drawSparksLine(eyePos, targetVec, client.field_1687);
        if(getConfig().lookAtTarget) Utils.lookAt(player, targetVec);
        // Auto-opening needs the block center within method_55754 of the player's method_73189
        // position; only then is the interaction result's method_23665 returned, otherwise false.
        if(getConfig().autoOpenIfNear && player.method_73189().method_1022(class_243.method_24953(pos)) <= client.field_1724.method_55754()) {
            return Utils.tryInteractBlock(client, pos).method_23665();
        }
        return false;
    }

    @Nullable
    public List<ContainedStack> searchNearStack(class_310 client, CachedStack searched, CacheEntry entry, boolean ignoreFull, boolean proximitySort, boolean stopOnFirst) {
        // Null means the search could not run (no player or no entry), unlike an empty list, which
        // means no match.
        if(client.field_1724 == null) return null;
        if(entry == null) {
            showNoEntryMessage();
            return null;
        }
        Map<class_2338, Container> containers = entry.containers;
        List<ContainedStack> stacks = new ArrayList<>();
        CSConfig.DistanceMode maxDist = getConfig().searchNearDistance;
        // search all containers
        containerLoop:
        for(Container container : containers.values()) {
            // skip containers that are from an other world and are full if it was configured
            if(!container.isIn(client.field_1687) || (ignoreFull && container.isFull())) continue;

            // when search near is limited and the distance with the player's position is superior than the max distance
            if(maxDist != CSConfig.DistanceMode.NONE && container.distanceTo(client.field_1724.method_73189()) > maxDist.getBlocks()) continue;

            // check for matching stacks in the container
            for(CachedStack stack : container.getFlattenContent()) {
                if(stack.isSameAs(searched, getConfig().focusedSlotMatchStrict)) {
                    stacks.add(new ContainedStack(container, stack));
                    // With stopOnFirst both loops end at the first match; otherwise each matching
                    // stack in a container adds its own result, so one container can appear
                    // several times.
                    if(stopOnFirst) break containerLoop;
                }
            }
        }
        if(!proximitySort) return stacks;
        // Sorted closest first by distances truncated to int, so 3.7 and 3.2 tie at 3 and keep
        // their scan order, since sorted on an ordered stream is stable.
        return stacks.stream().sorted((s1, s2) -> {
            class_243 playerPos = Objects.requireNonNull(client.field_1724).method_73189();
            return (int) s1.container().distanceTo(playerPos) - (int) s2.container().distanceTo(playerPos);
        }).collect(Collectors.toList());
    }

    public boolean searchNearStackAndOpen(class_310 client, CachedStack searched, CacheEntry entry, boolean ignoreFull) {
        List<ContainedStack> stacks = searchNearStack(client, searched, entry, ignoreFull, true, false);
        if(stacks == null) return false;
        if(stacks.isEmpty()) {
            Utils.postMessage(CText.translatable("text.csearcher.no_near_matches"));
            return false;
        }

        // Any open screen is closed first so targeting and a possible auto-open happen with no
        // screen in the way.
        if(client.field_1755 != null) client.method_1507(null);
        // Only the closest match is targeted; true is returned even when that container was not
        // opened.
        targetContainedStack(client, stacks.get(0));
        return true;
    }

    private void showNoEntryMessage() {
        // Does nothing when an entry exists; otherwise it tells apart a blacklisted current entry
        // and a missing one.
        if(getCache().current() == null) {
            if(getCache().isCurrentBlacklisted()) Utils.postMessage(CText.translatable("text.csearcher.blacklisted_entry"));
            else Utils.postMessage(CText.translatable("text.csearcher.no_entry"));
        }
    }

    /**
     * Single category shared by both bindings, built from the mod id and the path default.
     */
    private static final class_304.class_11900 KEY_CATEGORY = class_304.class_11900.method_74698(class_2960.method_60655(CSearcher.MOD_ID, "default"));

    /**
     * The translation key is key.csearcher plus the name, e.g. key.csearcher.search_menu.
     */
    private static class_304 registerKey(String name, int key) {
        return KeyBindingHelper.registerKeyBinding(
                new class_304("key." + MOD_ID + "." + name, key, KEY_CATEGORY)
        );
    }

}
