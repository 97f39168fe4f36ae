/*
 * Draws one item stack, scaled from its top-left corner inside the padding, and tests whether a
 * mouse point falls in the padded box. The size getters derive from scale and padding, so setScale
 * and padding edits change both the hit box and the layout size.
 */
package fr.garvitec.csearcher.gui.util;

import fr.garvitec.csearcher.gui.layout.Padding;

import java.util.function.Consumer;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * An item slot of 16 px times its scale, plus its padding on each side.
 */
public class ScalableSlot {
    private final class_1799 stack;
    private final Padding padding = new Padding();
    private int x, y;
    private double scale = 1;

    public ScalableSlot(class_1799 stack, int x, int y) {
        this.stack = stack;
        this.x = x;
        this.y = y;
    }

    public ScalableSlot withPadding(Consumer<Padding> edit) {
        edit.accept(padding);
        return this;
    }

    public class_1799 getStack() { return stack; }
    public int getX() { return x; }
    public int getY() { return y; }
    /**
     * The scaled side is truncated: scale 1.5 gives 24, scale 1.3 gives 20 (from 20.8), then twice
     * the horizontal padding is added.
     */
    public int getWidth() { return (int) (16 * scale) + padding.horizontal * 2; }
    public int getHeight() { return (int) (16 * scale) + padding.vertical * 2; }

    public void setPos(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public void render(class_332 context, class_327 textRenderer, class_310 client) {
        context.method_51448().pushMatrix();
        // Translating before scaling keeps the padding offset unscaled, while the item and its
        // count overlay scale together.
        context.method_51448().translate(x + padding.horizontal, y + padding.vertical);
        context.method_51448().scale((float) scale);
        context.method_51427(stack, 0, 0);
        context.method_51431(textRenderer, stack, 0, 0);
        // Pops the matrix pushed above, so later drawing is unaffected.
        context.method_51448().popMatrix();
    }

    public boolean isMouseInside(int mouseX, int mouseY) {
        // Right and bottom edges are exclusive: a slot at x 10 with width 16 covers x 10 to 25.
        return mouseX >= x && mouseX < x + getWidth() && mouseY >= y && mouseY < y + getHeight();
    }
}
