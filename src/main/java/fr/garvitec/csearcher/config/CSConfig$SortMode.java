package fr.garvitec.csearcher.config;

import me.shedaniel.clothconfig2.gui.entries.SelectionListEntry;

import org.jetbrains.annotations.NotNull;

public
enum CSConfig$SortMode implements SelectionListEntry.Translatable
{
    NAME, COUNT, DISTANCE;

    @NotNull
    @Override
    public String getKey() {
        // For example, NAME gives "text.csearcher.sort_modes.NAME".
        return "text.csearcher.sort_modes." + this.name();
    }
}
