// Stand-in for Minecraft's SliderWidget (not the real game class): a click moves the value to the
// clicked point.
package net.minecraft;

/**
 * Arrow keys do nothing in this stub; the game's slider steps its value with left and right.
 */
public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    public void method_25348(class_11909 click, boolean doubled) {
        double old = field_22753;
        field_22753 = Math.max(0, Math.min(1, (click.x() - (method_46426() + 4)) / (field_22758 - 8)));
        if (old != field_22753) method_25344();
        method_25346();
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27534(null, method_25369(), method_46426() + field_22758 / 2, method_46427(), 0xffffffff);
    }

    @Override
    protected void method_47399(class_6382 builder) {
    }
}
