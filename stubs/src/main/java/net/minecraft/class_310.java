// Stand-in for Minecraft's MinecraftClient (not the real game): the client's state, and host-side
// methods that play a session (join, ticks, keys, clicks, frames, disconnect, stop) and fire the
// Fabric events the real game fires there.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;

public class class_310 {
    private static class_310 instance;
    public class_638 field_1687;
    public class_746 field_1724;
    public class_636 field_1761;
    public class_437 field_1755;
    public final class_329 field_1705 = new class_329();
    public final class_327 field_1772 = new class_327();
    private class_1132 server;
    private class_642 serverEntry;
    private class_634 networkHandler;
    public boolean shiftDown, ctrlDown, paused;
    public int width = 640, height = 360;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /**
     * Passing null leaves no screen open in this stub, while the game opens the title screen when
     * no world is loaded.
     */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, width, height);
    }

    public boolean method_1542() {
        return server != null;
    }

    public class_1132 method_1576() {
        return server;
    }

    public class_642 method_1558() {
        return serverEntry;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public boolean method_1493() {
        return paused;
    }

    public boolean method_74187() {
        return shiftDown;
    }

    public boolean method_74188() {
        return ctrlDown;
    }

    public void joinSingleplayer(String levelName) {
        server = new class_1132(levelName);
        join();
    }

    public void joinServer(class_642 entry) {
        serverEntry = entry;
        join();
    }

    private void join() {
        networkHandler = new class_634();
        field_1687 = new class_638(class_1937.OVERWORLD);
        field_1724 = new class_746(field_1687, networkHandler);
        field_1761 = new class_636(this);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(networkHandler, new PacketSender() {}, this);
    }

    // the player goes to another dimension
    public void changeWorld(class_638 world) {
        field_1687 = world;
        field_1724.setWorld(world);
    }

    public void disconnect() {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(networkHandler, this);
        method_1507(null);
        field_1687 = null;
        field_1724 = null;
        field_1761 = null;
        server = null;
        serverEntry = null;
        networkHandler = null;
    }

    /**
     * Only the end-of-tick event fires here; the game also fires Fabric's start-of-tick event
     * before it and ticks the world and player.
     */
    public void tick() {
        if (field_1755 != null) field_1755.method_25393();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public void stop() {
        ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(this);
    }

    // a key goes to the open screen, else to the key bindings
    public void pressKey(int key) {
        if (field_1755 != null) field_1755.method_25404(new class_11908(key, 0, 0));
        else class_304.pressAll(key);
    }

    public void click(double x, double y) {
        field_1755.method_25402(new class_11909(x, y, 0), false);
    }

    // draws the world: fires AFTER_ENTITIES and returns what the listeners drew
    public WorldRenderContext renderWorld() {
        WorldRenderContext context = new WorldRenderContext();
        // Only AFTER_ENTITIES fires here; the game fires the other world-render events around it
        // as well.
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(context);
        return context;
    }

    public class_332 render(int mouseX, int mouseY) {
        class_332 context = new class_332();
        if (field_1755 != null) field_1755.method_25394(context, mouseX, mouseY, 0);
        return context;
    }
}
