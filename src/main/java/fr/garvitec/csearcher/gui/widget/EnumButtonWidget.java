package fr.garvitec.csearcher.gui.widget;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2561;
import net.minecraft.class_4185;

/**
 * A button that steps to the next value of its list on each press. The list is read at each press,
 * so it may be refilled in place; a value no longer in it steps to the first.
 */
public class EnumButtonWidget<T> extends class_4185 {
    protected final List<T> values;
    protected final Function<T, class_2561> text;
    protected T value;
    private Consumer<T> onChange = v -> {};

    public EnumButtonWidget(int x, int y, int w, int h, List<T> values, T initial, Function<T, class_2561> text) {
        super(x, y, w, h, text.apply(initial), null);
        this.values = values;
        this.value = initial;
        this.text = text;
    }

    public T getValue() {
        return value;
    }

    public EnumButtonWidget<T> onChange(Consumer<T> onChange) {
        this.onChange = onChange;
        return this;
    }

    @Override
    public void method_25306() {
        value = values.get((values.indexOf(value) + 1) % values.size());
        method_25355(text.apply(value));
        onChange.accept(value);
    }
}
