// Stand-in for Fabric API's WorldRenderContext (not the real one, and no renderer): the block
// outlines drawn during the world render are kept in a list.
package net.fabricmc.fabric.api.client.rendering.v1.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2338;

public class WorldRenderContext {
    public final List<class_2338> outlines = new ArrayList<>();

    // draws the outline of the block at pos
    public void drawBlockOutline(class_2338 pos) {
        outlines.add(pos);
    }
}
