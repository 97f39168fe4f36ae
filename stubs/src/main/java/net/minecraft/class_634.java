// Stand-in for Minecraft's ClientPlayNetworkHandler (not the real game class): keeps what was sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_634 {
    public final List<String> chatMessages = new ArrayList<>();
    public final List<String> commands = new ArrayList<>();

    public void method_45729(String message) {
        chatMessages.add(message);
    }

    public void method_45730(String command) {
        commands.add(command);
    }

    public class_5455.class_6890 method_29091() {
        return class_5455.field_40585;
    }
}
