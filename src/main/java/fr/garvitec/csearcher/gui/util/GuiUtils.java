package fr.garvitec.csearcher.gui.util;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_7919;

public class GuiUtils {
    /**
     * A one pixel frame along the inside of x1,y1 .. x2,y2.
     */
    public static void drawOutline(class_332 context, int x1, int y1, int x2, int y2, int color) {
        context.method_25294(x1, y1, x2, y1 + 1, color);
        context.method_25294(x1, y2 - 1, x2, y2, color);
        context.method_25294(x1, y1 + 1, x1 + 1, y2 - 1, color);
        context.method_25294(x2 - 1, y1 + 1, x2, y2 - 1, color);
    }

    /**
     * Darkens the whole screen: lightly over a world, fully without one.
     */
    public static void renderSubtleBg(class_437 screen, class_332 context, class_310 client) {
        context.method_25294(0, 0, screen.field_22789, screen.field_22790, client.field_1687 != null ? 0x40000000 : 0xff101010);
    }

    /**
     * Gives the widget its own message as tooltip.
     */
    public static <T extends class_339> T withAutoTooltip(T widget) {
        widget.method_47400(class_7919.method_47407(widget.method_25369()));
        return widget;
    }
}
