package fr.garvitec.csearcher.core;

/**
 * A stack whose slots are highlighted in container screens. Once shown it may be discarded.
 */
public class FocusedStack {
    final CachedStack stack;
    boolean shown = false;

    FocusedStack(CachedStack stack) {
        this.stack = stack;
    }

    public boolean canDiscard() {
        return shown;
    }
}
