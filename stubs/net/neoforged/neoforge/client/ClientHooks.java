// Stand-in for NeoForge's ClientHooks (not the real class): hands a model layer's definition to the
// client's model set, which bakes it on request.
package net.neoforged.neoforge.client;

import java.util.function.Supplier;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class ClientHooks {
    public static void registerLayerDefinition(ModelLayerLocation layerLocation, Supplier<LayerDefinition> supplier) {
        EntityModelSet.register(layerLocation, supplier);
    }
}
