/*
 * Maps a continuous slider position onto an enum array in even steps, rounding to the nearest
 * index, and relabels itself with the text function after each move.
 */
package fr.garvitec.csearcher.gui.widget;

import java.util.Arrays;
import java.util.function.Function;

import net.minecraft.class_2561;
import net.minecraft.class_357;

/**
 * A slider over the values array: 0 is the first value, 1 the last, with even steps between.
 */
public class EnumSliderWidget<T extends Enum<T>> extends class_357 {
    private final T[] values;
    private final Function<T, class_2561> text;

    public EnumSliderWidget(int x, int y, int w, int h, T[] values, T initial, Function<T, class_2561> text) {
        // The start position is index/(length-1): with 5 values, index 2 gives 2/4 = 0.5.
        super(x, y, w, h, text.apply(initial), (double) Arrays.asList(values).indexOf(initial) / (values.length - 1));
        this.values = values;
        this.text = text;
    }

    public T getEnumValue() {
        // Rounds back to an index: with 5 values, 0.6 gives round(2.4) = 2.
        return values[(int) Math.round(field_22753 * (values.length - 1))];
    }

    @Override
    protected void method_25346() {
        method_25355(text.apply(getEnumValue()));
    }

    @Override
    protected void method_25344() {
    }
}
