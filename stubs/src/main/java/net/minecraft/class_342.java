// Stand-in for Minecraft's TextFieldWidget (not the real game class).
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private String text = "";
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    public String method_1882() {
        return text;
    }

    /**
     * No length limit applies in this stub; the game cuts the text to its maximum length, 32
     * characters by default, before notifying the listener.
     */
    public void method_1852(String text) {
        this.text = text;
        if (changedListener != null) changedListener.accept(text);
    }

    // typing at the end of the text
    public void write(String typed) {
        method_1852(text + typed);
    }

    public void method_1872(boolean shiftKeyPressed) {
    }

    public void method_1884(int index) {
    }

    @Override
    public void method_25348(class_11909 click, boolean doubled) {
        method_25365(true);
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.texts.add(text);
    }

    @Override
    protected void method_47399(class_6382 builder) {
    }
}
