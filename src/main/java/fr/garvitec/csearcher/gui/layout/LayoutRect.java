/*
 * Position comes only from centerIn, so width and height must be set before it is called. The
 * inner getters subtract the padding on each side.
 */
package fr.garvitec.csearcher.gui.layout;

import java.util.function.Consumer;

/**
 * A box on screen with a padding; the inner getters give the box less its padding.
 */
public class LayoutRect {
    private int x, y, width, height;
    private final Padding padding = new Padding();

    public LayoutRect withPadding(Consumer<Padding> edit) {
        edit.accept(padding);
        return this;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void centerIn(int areaWidth, int areaHeight) {
        // Integer division rounds an odd leftover down: area 101 and width 50 gives x = 25. A box
        // wider than the area gets a negative x.
        x = (areaWidth - width) / 2;
        y = (areaHeight - height) / 2;
    }

    public int x() { return x; }
    public int y() { return y; }
    public int width() { return width; }
    public int height() { return height; }
    public int innerX() { return x + padding.horizontal; }
    public int innerY() { return y + padding.vertical; }
    /**
     * Padding counts on both sides: width 100 with horizontal padding 4 gives an inner width of
     * 92.
     */
    public int innerWidth() { return width - padding.horizontal * 2; }
    public int innerHeight() { return height - padding.vertical * 2; }
}
