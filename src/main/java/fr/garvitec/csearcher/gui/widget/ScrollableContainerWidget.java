/*
 * A scrollable box whose content height the caller sets and draws. The widget itself draws only an
 * optional 4 px scrollbar strip and the scroll handling from class_7528. Padding is added to the
 * scroll range and defines the inner rectangle. Callers clip with enableContentScissor, shift
 * drawing with applyTranslate and can skip rows with isElementVisible.
 */
package fr.garvitec.csearcher.gui.widget;

import fr.garvitec.csearcher.compat.CText;
import fr.garvitec.csearcher.gui.layout.Padding;

import java.util.function.Consumer;

import net.minecraft.class_332;
import net.minecraft.class_6382;
import net.minecraft.class_7528;

import org.joml.Matrix3x2fStack;

public class ScrollableContainerWidget extends class_7528 {
    private int contentHeight;
    private final Padding padding = new Padding();
    public int scrollbarBg = 0;

    public ScrollableContainerWidget(int x, int y, int w, int h) {
        super(x, y, w, h, CText.empty());
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
        // Re-sets the current scroll value against the new content height.
        updateScrollY();
    }


    @Override
    protected int method_44391() {
        // Padding counts above and below: content 100 with vertical padding 4 gives 108.
        return this.contentHeight + padding.vertical * 2;
    }

    @Override
    protected boolean method_44392() {
        // The scrollbar applies only when the padded content is taller than the widget.
        return method_44391() > field_22759;
    }

    @Override
    protected double method_44393() {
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
        // The strip sits on the rightmost 4 px. Its default color 0 has zero alpha.
        if (method_44392()) context.method_25294(method_46426() + field_22758 - 4, method_46427(), method_46426() + field_22758, method_46427() + field_22759, scrollbarBg);
        method_44384(context);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double amount) {
        if (field_22764) {
            // A positive wheel amount scrolls up by 16 px per unit. The horizontal amount is
            // ignored. The event is consumed whenever the widget is visible, even at a scroll
            // limit.
            method_44382(method_44387() - amount*method_44393());
            return true;
        }
        return false;
    }

    @Override
    protected void method_44389(class_332 context, int mouseX, int mouseY, float delta) {}

    /**
     * Adds no narration.
     */
    @Override
    protected void method_47399(class_6382 builder) {}

    public void updateScrollY() {
        method_44382(method_44387());
    }

    public ScrollableContainerWidget withPadding(Consumer<Padding> edit) {
        edit.accept(padding);
        return this;
    }

    public void setSize(int width, int height) {
        method_25358(width);
        setHeight(height);
    }

    public int getInnerX() {
        return method_46426() + padding.horizontal;
    }

    public int getInnerY() {
        return method_46427() + padding.vertical;
    }

    public int getInnerWidth() {
        // Width 200 with horizontal padding 6 gives an inner width of 188.
        return field_22758 - padding.horizontal * 2;
    }

    public int getInnerHeight() {
        return field_22759 - padding.vertical * 2;
    }

    public double getScrollY() {
        return method_44387();
    }

    // Clips drawing to the widget's box.
    public void enableContentScissor(class_332 context) {
        context.method_44379(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759);
    }

    // Shifts content up by the scroll; relative content (laid out from 0,0) is moved to the inner
    // origin first.
    public void applyTranslate(Matrix3x2fStack matrices, boolean relative) {
        if (relative) matrices.translate(getInnerX(), getInnerY());
        matrices.translate(0, (float) -getScrollY());
    }

    // Whether an element spanning top..bottom (unscrolled) shows inside the widget.
    public boolean isElementVisible(int top, int bottom) {
        // The check is made against the widget's outer box, not the padded one, and any overlap
        // counts. For example, top 50 and bottom 70 with scroll 40 and a widget at y 20 of height
        // 100: 30 > 20 and 10 < 120, so the element is visible.
        return bottom - getScrollY() > method_46427() && top - getScrollY() < method_46427() + field_22759;
    }
}
