// Stand-in for Minecraft's DrawContext (not the real renderer): keeps what it was asked to draw.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import org.joml.Matrix3x2fStack;

public class class_332 {
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    public final List<String> texts = new ArrayList<>();
    public final List<List<class_2561>> tooltips = new ArrayList<>();
    public final List<int[]> fills = new ArrayList<>();
    public final List<class_1799> items = new ArrayList<>();
    // "texture x y u v width height" of each texture region drawn
    public final List<String> textures = new ArrayList<>();

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        fills.add(new int[] {x1, y1, x2, y2, color});
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        texts.add(text.getString());
    }

    /**
     * Scissoring does nothing in this stub, so recorded draws are never clipped; the game limits
     * drawing to this rectangle until the matching disable call.
     */
    public void method_44379(int x1, int y1, int x2, int y2) {
    }

    public void method_44380() {
    }

    public void method_51427(class_1799 stack, int x, int y) {
        items.add(stack);
    }

    public void method_25290(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        textures.add(texture + " " + x + " " + y + " " + (int) u + " " + (int) v + " " + width + " " + height);
    }

    // the count is drawn when it is not 1
    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
        if (stack.method_7947() != 1) texts.add(String.valueOf(stack.method_7947()));
    }

    public void method_64038(class_327 textRenderer, List<class_2561> text, Optional<class_5632> data, int x, int y) {
        tooltips.add(text);
    }
}
