// Stand-in for Minecraft's Entity (not the real game class): world, position and rotation.
package net.minecraft;

public class class_1297 {
    private class_1937 world;
    private class_243 pos = class_243.field_1353;
    private float yaw, pitch;

    public class_1297(class_1937 world) {
        this.world = world;
    }

    public class_1937 method_37908() {
        return world;
    }

    public void setWorld(class_1937 world) {
        this.world = world;
    }

    public class_243 method_73189() {
        return pos;
    }

    public void setPos(class_243 pos) {
        this.pos = pos;
    }

    protected double eyeHeight() {
        return 0;
    }

    /**
     * Ignores tickDelta; Minecraft's Entity interpolates from the previous tick's position.
     */
    public class_243 method_5836(float tickDelta) {
        return new class_243(pos.field_1352, pos.field_1351 + eyeHeight(), pos.field_1350);
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }
}
