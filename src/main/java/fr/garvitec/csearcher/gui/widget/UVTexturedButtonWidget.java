/*
 * Draws a plain button from a fixed texture region in place of the default look, picking one of
 * two regions by hover state; a press still runs the given handler through the base button.
 */
package fr.garvitec.csearcher.gui.widget;

import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;

/**
 * A button drawn from the texture region at u,v; hovered, from the region hoveredVOffset lower.
 */
public class UVTexturedButtonWidget extends class_4185 {
    private final int u, v, hoveredVOffset, texW, texH;
    private final class_2960 texture;

    public UVTexturedButtonWidget(int x, int y, int w, int h, int u, int v, int hoveredVOffset, class_2960 texture, int texW, int texH, class_4185.class_4241 onPress, class_2561 message) {
        super(x, y, w, h, message, onPress);
        this.u = u;
        this.v = v;
        this.hoveredVOffset = hoveredVOffset;
        this.texture = texture;
        this.texW = texW;
        this.texH = texH;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Only v shifts on hover, so the hovered image must sit hoveredVOffset pixels below the
        // normal one in the texture; the drawn region takes the widget's own width and height.
        context.method_25290(class_10799.field_56883, texture, method_46426(), method_46427(), u, v + (method_25367() ? hoveredVOffset : 0), field_22758, field_22759, texW, texH);
    }
}
