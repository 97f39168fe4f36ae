package fr.garvitec.csearcher.gui.widget;

import java.util.Arrays;
import java.util.function.Function;

import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;

/**
 * An EnumButtonWidget over an array, drawn from a texture: each value's icon lies one width to the
 * right of the previous one from u,v, and the hovered icon one height lower.
 */
public class TexturedEnumButtonWidget<T> extends EnumButtonWidget<T> {
    private final class_2960 texture;
    private final int u, v, texW, texH;

    public TexturedEnumButtonWidget(int x, int y, int w, int h, T[] values, T initial, Function<T, class_2561> text, class_2960 texture, int u, int v, int texW, int texH) {
        super(x, y, w, h, Arrays.asList(values), initial, text);
        this.texture = texture;
        this.u = u;
        this.v = v;
        this.texW = texW;
        this.texH = texH;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25290(class_10799.field_56883, texture, method_46426(), method_46427(), u + values.indexOf(value) * field_22758, v + (method_25367() ? field_22759 : 0), field_22758, field_22759, texW, texH);
    }
}
