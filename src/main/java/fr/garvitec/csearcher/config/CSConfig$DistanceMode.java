package fr.garvitec.csearcher.config;

import me.shedaniel.clothconfig2.gui.entries.SelectionListEntry;

import org.jetbrains.annotations.NotNull;

public
enum CSConfig$DistanceMode implements SelectionListEntry.Translatable
{
    /**
     * NONE goes through the no-argument constructor, so its chunk count and block count are both
     * 0.
     */
    NONE, D_32_CHUNKS(32), D_16_CHUNKS(16), D_12_CHUNKS(12), D_8_CHUNKS(8), D_4_CHUNKS(4), D_2_CHUNKS(2);
    private final int chunks;

    CSConfig$DistanceMode() {
        this(0);
    }

    CSConfig$DistanceMode(int chunks) {
        this.chunks = chunks;
    }

    public int getChunks() {
        return chunks;
    }

    /**
     * One chunk is 16 blocks, so D_8_CHUNKS gives 8 × 16 = 128.
     */
    public int getBlocks() {
        return getChunks() * 16;
    }

    @NotNull
    @Override
    public String getKey() {
        return "text.csearcher.modes." + this.name();
    }
}
