// Stand-in for NeoForge's ModContainer (not the real class): one mod's id, its own event bus and
// the configs it registered.
package net.neoforged.fml;

import java.util.EnumMap;
import java.util.Map;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Unlike NeoForge's abstract ModContainer, this stub is concrete and always builds its own mod
 * bus, so a container here never lacks one.
 */
public class ModContainer {
    private final String modId;
    private final IEventBus eventBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
    private final Map<ModConfig.Type, ModConfig> configs = new EnumMap<>(ModConfig.Type.class);

    public ModContainer(String modId) {
        this.modId = modId;
    }

    public String getModId() {
        return modId;
    }

    public IEventBus getEventBus() {
        return eventBus;
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        if (configs.containsKey(type)) throw new IllegalStateException("A " + type + " config is already registered for " + modId);
        configs.put(type, new ModConfig(type, spec, this));
    }

    public Map<ModConfig.Type, ModConfig> getConfigs() {
        return configs;
    }
}
