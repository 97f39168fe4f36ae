// Stand-in for Minecraft's ChatHud (not the real game class): keeps the messages it was given.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
    public final List<class_2561> messages = new ArrayList<>();

    public void method_1812(class_2561 message) {
        messages.add(message);
    }
}
