/*
 * Intercepts clicks on the base text field: a button-1 click inside the widget clears the text,
 * and every other click reaches the base handler.
 */
package fr.garvitec.csearcher.gui.widget;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_342;

/**
 * A text field that a right click empties.
 */
public class ClearableTextFieldWidget extends class_342 {
    public ClearableTextFieldWidget(class_327 textRenderer, int x, int y, int w, int h, class_2561 message) {
        super(textRenderer, x, y, w, h, message);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Without the bounds check, a button-1 click anywhere on screen would empty the field.
        if (click.method_74245() == 1 && method_25405(click.x(), click.y())) {
            method_1852("");
            // Returning true marks the click handled, so the base handler does not also process
            // it.
            return true;
        }
        return super.method_25402(click, doubled);
    }
}
