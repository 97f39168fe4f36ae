package fr.garvitec.csearcher.gui.util;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_339;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;

public class MessageTooltip implements class_4185.class_5316 {
    /**
     * Shared instance whose text comes from each button's own method_25369, so no separate message
     * function is needed.
     */
    public static final MessageTooltip INHERIT = new MessageTooltip(class_339::method_25369);

    private final Function<class_4185, class_2561> message;

    public MessageTooltip(Function<class_4185, class_2561> message) {
        this.message = message;
    }

    @Override
    public void onTooltip(class_4185 button, class_4587 matrices, int mouseX, int mouseY) {
        class_310 minecraft = class_310.method_1551();
        class_437 screen = minecraft.field_1755;
        class_327 textRenderer = minecraft.field_1772;
        // Without a current screen there is nothing to draw on, so the call returns early.
        if (screen == null) return;

        class_2561 tooltip = this.message.apply(button);
        // Shifts left by half the text width plus 12 from the cursor, e.g. mouseX 100 and width 40
        // give x 68.
        int x = mouseX - textRenderer.method_27525(tooltip) / 2 - 12;
        int y = button.field_22761 - 2;
        // not enough room above the button: show the tooltip below it
        if (y - (textRenderer.field_2000 + 4) < 0) {
            // Example: top 5, height 20, field_2000 9 gives 5 - 13 < 0, so y becomes 5 + 20 + 9 +
            // 9 = 43.
            y = button.field_22761 + button.method_25364() + textRenderer.field_2000 + 9;
        }

        screen.method_25424(matrices, tooltip, x, y);
    }

    @Override
    public void method_37023(Consumer<class_2561> consumer) {
        // Hands the consumer the value of method_43473 and ignores the message function.
        consumer.accept(class_2561.method_43473());
    }
}
