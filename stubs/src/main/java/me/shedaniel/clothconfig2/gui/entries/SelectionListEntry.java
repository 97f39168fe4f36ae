// Stand-in for Cloth Config's SelectionListEntry (only its Translatable interface).
package me.shedaniel.clothconfig2.gui.entries;

import org.jetbrains.annotations.NotNull;

public class SelectionListEntry {
    public interface Translatable {
        @NotNull
        String getKey();
    }
}
