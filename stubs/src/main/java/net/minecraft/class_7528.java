// Stand-in for Minecraft's ScrollableWidget (not the real game class).
package net.minecraft;

public abstract class class_7528 extends class_339 {
    private double scrollY;

    public class_7528(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    protected abstract int method_44391();

    protected abstract double method_44393();

    protected abstract void method_44389(class_332 context, int mouseX, int mouseY, float delta);

    protected boolean method_44392() {
        return method_44391() > field_22759;
    }

    protected int method_44390() {
        return Math.max(0, method_44391() - field_22759);
    }

    public double method_44387() {
        return scrollY;
    }

    public void method_44382(double scrollY) {
        this.scrollY = Math.max(0, Math.min(scrollY, method_44390()));
    }

    protected void method_44384(class_332 context) {
        if (!method_44392()) return;
        int barHeight = Math.max(8, field_22759 * field_22759 / method_44391());
        int barY = method_46427() + (int) (scrollY * (field_22759 - barHeight) / method_44390());
        context.method_25294(method_46426() + field_22758 - 4, barY, method_46426() + field_22758, barY + barHeight, 0xff808080);
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Unlike the game's widget, which draws a background box and scissors its contents to its
        // bounds, this draws them unclipped and without a box.
        method_44389(context, mouseX, mouseY, delta);
        method_44384(context);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if (!field_22764) return false;
        method_44382(scrollY - verticalAmount * method_44393());
        return true;
    }
}
