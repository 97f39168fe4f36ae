// Stand-in for Minecraft's IntegratedServer (not the real game class).
package net.minecraft;

public class class_1132 {
    private final class_5219 saveProperties;

    public class_1132(String levelName) {
        saveProperties = new class_5219(levelName);
    }

    public class_5219 method_27728() {
        return saveProperties;
    }
}
