/*
 * Receives game callbacks and forwards them to CSearcher, tracking the container being viewed
 * through the shared searcher.lastInteract. A block interaction records the world and position,
 * slot updates attach the handler and refresh the cache, and the matching close does a final
 * update and clears the record. The remaining callbacks pass slot drawing to the visuals manager,
 * prune focused stacks and handle the near-search key. onDeleteLevel removes a cache file when the
 * config allows it.
 */
package fr.garvitec.csearcher.core;

import fr.garvitec.csearcher.CSearcher;
import fr.garvitec.csearcher.file.FileUtils;

import java.io.File;

import net.minecraft.class_1269;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_2237;
import net.minecraft.class_310;
import net.minecraft.class_32;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_465;
import net.minecraft.class_5218;
import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;

public class CSMixinListener {
    private final CSearcher searcher;

    public CSMixinListener(CSearcher cs) {
        this.searcher = cs;
    }

    public void onBlockInteract(class_746 player, class_3965 hit, class_1269 result) {
        // Only the result class_1269.field_5812 is handled. Any other result leaves lastInteract
        // unchanged.
        if (result != class_1269.field_5812) return;
        else if (player.method_37908().method_8320(hit.method_17777()).method_26204() instanceof class_2237) {
            // Records the world and position only when the hit block is a class_2237, so later
            // slot updates can be tied to this block.
            searcher.lastInteract = new InteractionHolder(player.method_37908(), hit.method_17777());
        }

    }

    /**
     * Slot updates count only after an interaction has been recorded.
     */
    public void onContainerUpdateSlots(class_1703 handler) {
        if (searcher.lastInteract == null)
            return;

        // For an ignored handler, any cached container at that position is dropped from the loaded
        // cache entry. Nothing is stored.
        if (CSearcher.isHandlerIgnored(handler)) {
            if(searcher.getCache().current() == null)
                return;
            searcher.getCache().current().containers.remove(searcher.lastInteract.getPos());
            return;
        }

        // Keeping the handler lets onContainerClose confirm that the closing screen belongs to
        // this interaction.
        searcher.lastInteract.setHandler(handler);

        searcher.handleContainerScreenUpdate(handler, searcher.lastInteract, false);
    }

    public void onContainerClose(class_1703 handler) {
        // A close of a different handler is ignored, so it neither updates the cache nor clears
        // the record.
        if (searcher.lastInteract == null || searcher.lastInteract.getHandler() != handler)
            return;

        searcher.handleContainerScreenUpdate(handler, searcher.lastInteract, true);
        // After clearing, slot updates are ignored until the next qualifying block interaction.
        searcher.lastInteract = null;
    }


    public void onHandledScreenClose() {
        searcher.getVisualsManager().focusedStacks.removeIf(FocusedStack::canDiscard);
    }

    public void onBeforeDrawSlot(class_332 context, class_1735 slot, class_465<?> screen) {
        searcher.getVisualsManager().drawSlotHighlight(context, slot, screen, true);
    }

    public void onAfterDrawSlot(class_332 context, class_1735 slot, class_465<?> screen) {
        searcher.getVisualsManager().drawSlotHighlight(context, slot, screen, false);
    }

    /**
     * Returns true only when the key matches and the focused slot passes method_7681. A matching
     * key on an empty or unusable slot returns false without searching.
     */
    public boolean onInvKeyPressed(int keyCode, int scanCode, class_310 client, @Nullable class_1735 focusedSlot) {
        if (searcher.keySearchInNearContainers.method_1417(keyCode, scanCode)) {
            if (focusedSlot == null || !focusedSlot.method_7681())
                return false;

            searcher.searchNearStackAndOpen(client, CachedStack.of(focusedSlot.method_7677()), searcher.getCache().current(), CSearcher.getConfig().searchNearIgnoreFull);
            return true;
        }
        return false;
    }

    public void onDeleteLevel(class_32.class_5143 session) {
        if (!CSearcher.getConfig().deleteCacheOnDeleteWorld) {
            return;
        }
        // The name comes from the parent folder of the session path, sanitized the same way cache
        // names are.
        String cacheName = FileUtils.sanitizeFilename(session.method_27010(class_5218.field_24188).getParent().getFileName().toString());
        // An empty name is skipped so the code never resolves a bare ".json" file.
        if (cacheName.isEmpty()) {
            return;
        }
        // cache files are stored as "<name>.json"
        File file = searcher.getCache().folder.toPath().resolve(cacheName + ".json").toFile();
        if (!file.exists()) {
            return;
        }
        file.delete();
    }
}
