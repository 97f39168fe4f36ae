// Stand-in for AutoConfig's ConfigScreenProvider: a plain titled screen.
package me.shedaniel.autoconfig.gui;

import java.util.function.Function;
import java.util.function.Supplier;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.ConfigManager;
import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ConfigScreenProvider<T extends ConfigData> implements Supplier<class_437> {
    private final ConfigManager<T> manager;
    private final class_437 parent;
    private Function<ConfigManager<T>, String> i13nFunction = manager -> "text.autoconfig." + manager.getDefinition().name();

    public ConfigScreenProvider(ConfigManager<T> manager, class_437 parent) {
        this.manager = manager;
        this.parent = parent;
    }

    public void setI13nFunction(Function<ConfigManager<T>, String> i13nFunction) {
        this.i13nFunction = i13nFunction;
    }

    @Override
    public class_437 get() {
        // An empty screen with only this title; AutoConfig builds a Cloth Config screen of
        // entries.
        return new class_437(class_2561.method_43471(i13nFunction.apply(manager) + ".title")) {
            @Override
            public void method_25419() {
                field_22787.method_1507(parent);
            }
        };
    }
}
