// Stand-in for Minecraft's DynamicRegistryManager (not the real game class).
package net.minecraft;

public class class_5455 {
    public static final class_6890 field_40585 = new class_6890();

    public static class_6890 method_40302(class_2378<?> registries) {
        return new class_6890();
    }

    public static class class_6890 extends class_5455 {
    }
}
