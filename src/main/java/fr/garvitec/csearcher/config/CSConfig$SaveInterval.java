package fr.garvitec.csearcher.config;

import me.shedaniel.clothconfig2.gui.entries.SelectionListEntry;

import org.jetbrains.annotations.NotNull;

public
enum CSConfig$SaveInterval implements SelectionListEntry.Translatable {
    E_30S(30000),
    E_1M(60000), E_5M(300000), E_10M(600000), E_15M(900000), E_30M(1_800_000),
    E_1H(3600000), E_2H(7200000), E_6H(21600000), E_12H(43200000), E_24H(86400000);

    /**
     * Milliseconds. For example, E_5M is 5 × 60 × 1000 = 300000.
     */
    private final long millis;

    CSConfig$SaveInterval(long millis) {
        this.millis = millis;
    }

    public long get() {
        return millis;
    }

    @NotNull
    @Override
    public String getKey() {
        // For example, E_30S gives "text.csearcher.save_interval.E_30S".
        return "text.csearcher.save_interval." + this.name();
    }
}
