package fr.garvitec.csearcher.gui.widget;

import fr.garvitec.csearcher.compat.CText;

import net.minecraft.class_332;
import net.minecraft.class_6382;
import net.minecraft.class_7528;

public class ScrollOverlayWidget extends class_7528 {
    private int contentHeight;

    public ScrollOverlayWidget(int x, int y, int w, int h) {
        super(x, y, w, h, CText.empty());
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
    }


    @Override
    protected int method_44391() {
        return this.contentHeight;
    }

    @Override
    protected boolean method_44392() {
        // A scrollbar is needed only when the content is taller than the widget.
        return method_44391() > field_22759;
    }

    @Override
    protected double method_44393() {
        // Pixels scrolled per wheel notch.
        return 16d;
    }

    @Override
    public double method_44387() {
        return super.method_44387();
    }

    public void setHeight(int height) {
        field_22759 = height;
    }

    public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        if (!this.field_22764) return;
        method_44384(context);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        if (field_22764) {
            // Positive amount (wheel up) lowers the scroll value, moving toward the top.
            method_44382(method_44387() - amount*method_44393());
            return true;
        }
        return false;
    }

    @Override
    protected void method_44389(class_332 context, int mouseX, int mouseY, float delta) {}

    @Override
    protected void method_47399(class_6382 builder) {}

    public void updateScrollY() {
        // Passes the current value through the setter again after the height or content changes.
        method_44382(method_44387());
    }
}
