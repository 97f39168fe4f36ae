// Stand-in for AutoConfig's ConfigManager.
package me.shedaniel.autoconfig;

import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.ConfigSerializer;

public class ConfigManager<T extends ConfigData> implements ConfigHolder<T> {
    private final Config definition;
    private final ConfigSerializer<T> serializer;
    private final T config;

    public ConfigManager(Config definition, ConfigSerializer<T> serializer) {
        this.definition = definition;
        this.serializer = serializer;
        this.config = serializer.deserialize();
    }

    public Config getDefinition() {
        return definition;
    }

    @Override
    public T getConfig() {
        return config;
    }

    @Override
    public void save() {
        // Saving here calls no save listeners, which AutoConfig's holder can register.
        serializer.serialize(config);
    }
}
