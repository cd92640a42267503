// Stand-in for Fabric API's EntityModelLayerRegistry (not the real class): registers a model layer's definition with the game.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public final class EntityModelLayerRegistry {
    public static void registerModelLayer(ModelLayerLocation modelLayer, TexturedModelDataProvider provider) {
        EntityModelSet.register(modelLayer, provider::createModelData);
    }

    @FunctionalInterface
    public interface TexturedModelDataProvider {
        LayerDefinition createModelData();
    }
}
