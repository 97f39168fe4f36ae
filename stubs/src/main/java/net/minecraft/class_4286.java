// Stand-in for Minecraft's CheckboxWidget (not the real game class).
package net.minecraft;

/**
 * Enter and space do not toggle this checkbox, and its builder takes no change callback, while the
 * game's checkbox has both.
 */
public class class_4286 extends class_339 {
    private boolean checked;

    private class_4286(class_2561 message, class_327 textRenderer, boolean checked) {
        super(0, 0, 21 + textRenderer.method_27525(message), 17, message);
        this.checked = checked;
    }

    public static class_8930 method_54787(class_2561 message, class_327 textRenderer) {
        return new class_8930(message, textRenderer);
    }

    public boolean method_20372() {
        return checked;
    }

    @Override
    public void method_25348(class_11909 click, boolean doubled) {
        checked = !checked;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27534(null, method_25369(), method_46426() + field_22758 / 2, method_46427(), 0xffffffff);
    }

    @Override
    protected void method_47399(class_6382 builder) {
    }

    public static class class_8930 {
        private final class_2561 message;
        private final class_327 textRenderer;
        private boolean checked;

        class_8930(class_2561 message, class_327 textRenderer) {
            this.message = message;
            this.textRenderer = textRenderer;
        }

        public class_8930 method_54794(boolean checked) {
            this.checked = checked;
            return this;
        }

        public class_4286 method_54788() {
            return new class_4286(message, textRenderer, checked);
        }
    }
}
