/*
 * Pairs one cached stack with the container it was found in and a slot widget that displays it, so
 * the search screen can lay out, draw and act on each result as a unit.
 */
package fr.garvitec.csearcher.gui;

import fr.garvitec.csearcher.core.CachedStack;
import fr.garvitec.csearcher.core.ContainedStack;
import fr.garvitec.csearcher.core.Container;
import fr.garvitec.csearcher.gui.util.ScalableSlot;

import net.minecraft.class_1799;

/**
 * Holds only final references. The slot is built from the cached stack and is repositioned and
 * rescaled later by the screen.
 */
public class ContainerEntry {
    private final ScalableSlot slot;
    private final Container container;
    private final CachedStack cachedStack;

    public ContainerEntry(ScalableSlot slot, Container container, CachedStack cachedStack) {
        this.slot = slot;
        this.container = container;
        this.cachedStack = cachedStack;
    }

    public ScalableSlot getSlot() {
        return slot;
    }

    /**
     * Reads from the slot widget rather than from the cached stack, so sorting and tooltips see
     * exactly what is drawn.
     */
    public class_1799 getStack() {
        return slot.getStack();
    }

    public Container getContainer() {
        return container;
    }

    public CachedStack getCachedStack() {
        return cachedStack;
    }

    public ContainedStack asContained() {
        return new ContainedStack(getContainer(), getCachedStack());
    }

    public static ContainerEntry create(Container container, CachedStack cachedStack) {
        // Builds the slot at 0,0. The screen's layout pass sets the real position after sorting.
        return new ContainerEntry(new ScalableSlot(cachedStack.asStack(), 0, 0), container, cachedStack);
    }
}
