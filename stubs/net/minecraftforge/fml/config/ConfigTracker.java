// Stand-in for Forge's ConfigTracker (not the real class): the registered configs, loaded by type.
package net.minecraftforge.fml.config;

import java.util.ArrayList;
import java.util.List;

public class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();

    private final List<ModConfig> configs = new ArrayList<>();

    public void track(ModConfig config) {
        if (configs.stream().anyMatch(c -> c.getFileName().equals(config.getFileName())))
            throw new IllegalStateException("Duplicate config file " + config.getFileName());
        configs.add(config);
    }

    public List<ModConfig> configs() {
        return List.copyOf(configs);
    }

    /**
     * Takes no config folder, while Forge's loadConfigs also takes the base path its files are
     * read from.
     */
    public void loadConfigs(ModConfig.Type type) {
        configs.stream().filter(c -> c.getType() == type).forEach(c -> c.getSpec().load());
    }
}
