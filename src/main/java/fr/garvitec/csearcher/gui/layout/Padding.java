package fr.garvitec.csearcher.gui.layout;

/**
 * Space kept inside a box: the same on top and bottom, and the same on both sides.
 */
public class Padding {
    public int vertical;
    public int horizontal;

    public void set(int all) {
        set(all, all);
    }

    public void set(int vertical, int horizontal) {
        this.vertical = vertical;
        this.horizontal = horizontal;
    }
}
