// Stand-in for Minecraft's ClientPlayerInteractionManager (not the real game class): using a container
// block opens its screen, with the server's answer played at once.
package net.minecraft;

import host.MixinHooks;

import java.util.ArrayList;
import java.util.List;

public class class_636 {
    private final class_310 client;

    public class_636(class_310 client) {
        this.client = client;
    }

    public class_1269 method_2896(class_746 player, class_1268 hand, class_3965 hit) {
        class_1263 inventory = player.method_37908().method_8320(hit.method_17777()).method_26204() instanceof class_2237 ? player.method_37908().getInventory(hit.method_17777()) : null;
        class_1269 result = inventory != null ? class_1269.field_5812 : class_1269.PASS;
        MixinHooks.call("onBlockInteract", player, hit, result);
        if (inventory != null) {
            // the server opens the screen, then sends the content of every slot
            class_1707 handler = new class_1707(new class_1277(inventory.method_5439()), player.inventory);
            player.currentScreenHandler = handler;
            client.method_1507(new class_476(handler, player.method_37908().method_8320(hit.method_17777()).method_26204().method_9518()));
            List<class_1799> stacks = new ArrayList<>();
            for (int i = 0; i < inventory.method_5439(); i++) stacks.add(inventory.method_5438(i));
            for (int i = 0; i < player.inventory.method_5439(); i++) stacks.add(player.inventory.method_5438(i));
            handler.updateSlotStacks(0, stacks, class_1799.field_8037);
        }
        return result;
    }
}
