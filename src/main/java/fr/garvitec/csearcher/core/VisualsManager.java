package fr.garvitec.csearcher.core;

import fr.garvitec.csearcher.CSearcher;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.minecraft.class_1735;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_638;

/**
 * Slot highlights in container screens, the blinking outline of the targeted block and the line of
 * sparks toward it.
 */
public class VisualsManager {
    // a blink is BLINK_TICKS ticks on, then as many off
    private static final int BLINK_TICKS = 5;
    private static final double SPARKS_SPACING = 0.5;
    private static final int HIGHLIGHT_COLOR = 0x8000FF00;
    private static final int DARKEN_COLOR = 0xA0000000;

    public final List<FocusedStack> focusedStacks = new ArrayList<>();
    private class_2338 blinkPos = null;
    private int blinkTicks = 0;

    public void focusStack(CachedStack stack) {
        focusedStacks.add(new FocusedStack(stack));
    }

    public void blinkBlock(class_2338 pos) {
        blinkPos = pos;
        blinkTicks = CSearcher.getConfig().minBlinkAmount * 2 * BLINK_TICKS;
    }

    // one particle every SPARKS_SPACING blocks, the last one on the target
    public void drawSparksLine(class_243 from, class_243 to, class_638 world) {
        int n = Math.max(1, (int) (from.method_1022(to) / SPARKS_SPACING));
        for (int i = 1; i <= n; i++) {
            double t = (double) i / n;
            world.method_8406(class_2398.field_29644, from.field_1352 + (to.field_1352 - from.field_1352) * t,
                    from.field_1351 + (to.field_1351 - from.field_1351) * t, from.field_1350 + (to.field_1350 - from.field_1350) * t, 0, 0, 0);
        }
    }

    // The highlight is drawn behind the item (before), the darkening over it (after).
    public void drawSlotHighlight(class_332 context, class_1735 slot, class_465<?> screen, boolean before) {
        if (focusedStacks.isEmpty() || CSearcher.shouldIgnoreSlot(slot, screen)) return;
        CachedStack stack = CachedStack.of(slot.method_7677());
        boolean focused = false;
        for (FocusedStack f : focusedStacks) {
            // a focus counts as shown once its slot is on screen
            if (stack.isSameAs(f.stack, CSearcher.getConfig().focusedSlotMatchStrict)) focused = f.shown = true;
        }
        if (before ? focused && CSearcher.getConfig().highlightFocusedSlots : !focused && CSearcher.getConfig().darkenUnfocusedSlots) {
            context.method_25294(slot.field_7873, slot.field_7872, slot.field_7873 + 16, slot.field_7872 + 16, before ? HIGHLIGHT_COLOR : DARKEN_COLOR);
        }
    }

    public void tick(class_310 client) {
        if (blinkTicks > 0) blinkTicks--;
    }

    // The outline shows in the odd BLINK_TICKS-long phases of the countdown, so it starts on.
    public void fabricRenderWorld(WorldRenderContext context) {
        if (blinkTicks > 0 && (blinkTicks - 1) / BLINK_TICKS % 2 == 1) context.drawBlockOutline(blinkPos);
    }
}
