// Stand-in for Minecraft's EntityModelSet (not the real class): the model layers the loaders registered, baked on request.
// Fabric's EntityModelLayerRegistry, Forge's ForgeHooksClient and NeoForge's ClientHooks all register here.
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    private static final Map<ModelLayerLocation, Supplier<LayerDefinition>> DEFINITIONS = new LinkedHashMap<>();

    /** Registers (or replaces) the definition a layer is baked from. */
    public static void register(ModelLayerLocation location, Supplier<LayerDefinition> definition) {
        DEFINITIONS.put(location, definition);
    }

    public static Set<ModelLayerLocation> registeredLayers() {
        return DEFINITIONS.keySet();
    }

    /** A new tree of parts for the layer, each part at the pose its definition gave it. */
    public ModelPart bakeLayer(ModelLayerLocation location) {
        Supplier<LayerDefinition> definition = DEFINITIONS.get(location);
        if (definition == null) throw new IllegalArgumentException("No model for layer " + location);
        return definition.get().bakeRoot();
    }
}
