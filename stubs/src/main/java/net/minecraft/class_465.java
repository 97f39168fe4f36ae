// Stand-in for Minecraft's HandledScreen (not the real game class): draws its handler's slots at their
// own coordinates, the slot under the mouse being the focused one.
package net.minecraft;

import host.MixinHooks;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T handler;
    protected class_1735 field_2787;

    protected class_465(T handler, class_2561 title) {
        super(title);
        this.handler = handler;
    }

    public T method_17577() {
        return handler;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        field_2787 = null;
        for (class_1735 slot : handler.field_7761) {
            drawSlot(context, slot);
            // The game's hover test also subtracts the screen's offset and allows a one-pixel
            // margin; here only the slot's own 16 by 16 square counts.
            if (mouseX >= slot.field_7873 && mouseX < slot.field_7873 + 16 && mouseY >= slot.field_7872 && mouseY < slot.field_7872 + 16) field_2787 = slot;
        }
    }

    private void drawSlot(class_332 context, class_1735 slot) {
        MixinHooks.call("onBeforeDrawSlot", context, slot, this);
        if (slot.method_7681()) context.method_51427(slot.method_7677(), slot.field_7873, slot.field_7872);
        MixinHooks.call("onAfterDrawSlot", context, slot, this);
    }

    @Override
    public boolean method_25404(class_11908 input) {
        if (Boolean.TRUE.equals(MixinHooks.call("onInvKeyPressed", input.key(), input.scancode(), field_22787, field_2787))) return true;
        return super.method_25404(input);
    }

    @Override
    public void method_25419() {
        super.method_25419();
        MixinHooks.call("onHandledScreenClose");
    }

    @Override
    public void method_25432() {
        if (field_22787.field_1724 != null) handler.onClosed(field_22787.field_1724);
    }
}
