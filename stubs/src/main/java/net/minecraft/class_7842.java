// Stand-in for Minecraft's TextWidget (not the real game class).
package net.minecraft;

public class class_7842 extends class_339 {
    private int color = 0xffffffff;

    public class_7842(int x, int y, int width, int height, class_2561 message, class_327 textRenderer) {
        super(x, y, width, height, message);
    }

    public class_7842 method_46438(int color) {
        this.color = color;
        return this;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Draws with null, not the renderer the game's widget keeps.
        context.method_27534(null, method_25369(), method_46426() + field_22758 / 2, method_46427(), color);
    }

    @Override
    protected void method_47399(class_6382 builder) {
    }
}
