// Stand-in for Forge's ForgeHooksClient (not the real class): client hooks; model layer definitions go to the game's model set.
package net.minecraftforge.client;

import java.util.function.Supplier;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class ForgeHooksClient {
    public static void registerLayerDefinition(ModelLayerLocation layerLocation, Supplier<LayerDefinition> supplier) {
        EntityModelSet.register(layerLocation, supplier);
    }
}
