// Stand-in for Minecraft's ScreenHandler (not the real game class).
package net.minecraft;

import host.MixinHooks;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();

    // the container's slots in rows of 9, then the 36 player slots
    protected void addSlots(class_1263 inventory, int top) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            field_7761.add(new class_1735(inventory, i, 8 + (i % 9) * 18, top + (i / 9) * 18));
        }
    }

    // the server's content packet
    public void updateSlotStacks(int revision, List<class_1799> stacks, class_1799 cursorStack) {
        for (int i = 0; i < stacks.size(); i++) field_7761.get(i).setStack(stacks.get(i));
        MixinHooks.call("onContainerUpdateSlots", this);
    }

    public void onClosed(class_1657 player) {
        if (player instanceof class_746) MixinHooks.call("onContainerClose", this);
    }
}
