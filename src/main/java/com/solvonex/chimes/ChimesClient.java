/*
 * Sets up the client side of the chime blocks when the client mod starts. It registers a model
 * layer for each of the five renderers, pairs each block entity type with its renderer's
 * constructor, puts five chime blocks on one render layer and registers the leaf particle factory.
 * The @Environment(EnvType.CLIENT) annotation keeps the class to the client. Reading the
 * ChimesBlockEntities fields loads that class, which runs its registrations if they have not
 * already run.
 */
package com.solvonex.chimes;

import com.solvonex.chimes.block.ChimesBlocks;
import com.solvonex.chimes.block.entity.ChimesBlockEntities;
import com.solvonex.chimes.particle.LeafParticle;
import com.solvonex.chimes.renderer.AmethystBERenderer;
import com.solvonex.chimes.renderer.BambooBERenderer;
import com.solvonex.chimes.renderer.CopperBERenderer;
import com.solvonex.chimes.renderer.GlassBERenderer;
import com.solvonex.chimes.renderer.IronBERenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.impl.blockrenderlayer.BlockRenderLayerMapImpl;
import net.minecraft.class_1921;
import net.minecraft.class_5616;

@Environment(EnvType.CLIENT)
public class ChimesClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// Each layer constant and its createBodyLayer method come from the same renderer class, so
		// every layer id is paired with the shape its own renderer builds; the amethyst layer
		// constant is named AMETHYST_CHIMES_RENDERER.
		EntityModelLayerRegistry.registerModelLayer(BambooBERenderer.BAMBOO_CHIMES_LAYER, BambooBERenderer::createBodyLayer);
		EntityModelLayerRegistry.registerModelLayer(IronBERenderer.IRON_CHIMES_LAYER, IronBERenderer::createBodyLayer);
		EntityModelLayerRegistry.registerModelLayer(CopperBERenderer.COPPER_CHIMES_LAYER, CopperBERenderer::createBodyLayer);
		EntityModelLayerRegistry.registerModelLayer(AmethystBERenderer.AMETHYST_CHIMES_RENDERER, AmethystBERenderer::createBodyLayer);
		EntityModelLayerRegistry.registerModelLayer(GlassBERenderer.GLASS_CHIMES_LAYER, GlassBERenderer::createBodyLayer);

		// Each block entity type is paired with the renderer constructor that draws it; the wind
		// bell type is drawn by GlassBERenderer.
		class_5616.method_32144(ChimesBlockEntities.BAMBOO_WIND_CHIME_BLOCK_ENTITY, BambooBERenderer::new);
		class_5616.method_32144(ChimesBlockEntities.IRON_WIND_CHIME_BLOCK_ENTITY, IronBERenderer::new);
		class_5616.method_32144(ChimesBlockEntities.COPPER_WIND_CHIME_BLOCK_ENTITY, CopperBERenderer::new);
		class_5616.method_32144(ChimesBlockEntities.AMETHYST_WIND_CHIME_BLOCK_ENTITY, AmethystBERenderer::new);
		class_5616.method_32144(ChimesBlockEntities.WIND_BELL_BLOCK_ENTITY, GlassBERenderer::new);

		// All five blocks listed here get the same layer from class_1921.method_23581(), passed to
		// BlockRenderLayerMapImpl.
		BlockRenderLayerMapImpl.INSTANCE.putBlock(ChimesBlocks.BAMBOO_WIND_CHIME, class_1921.method_23581());
		BlockRenderLayerMapImpl.INSTANCE.putBlock(ChimesBlocks.CARVED_BAMBOO_WIND_CHIME, class_1921.method_23581());
		BlockRenderLayerMapImpl.INSTANCE.putBlock(ChimesBlocks.AMETHYST_WIND_CHIME, class_1921.method_23581());
		BlockRenderLayerMapImpl.INSTANCE.putBlock(ChimesBlocks.COPPER_WIND_CHIME, class_1921.method_23581());
		BlockRenderLayerMapImpl.INSTANCE.putBlock(ChimesBlocks.IRON_WIND_CHIME, class_1921.method_23581());
		// Lets the client build LeafParticle instances whenever the Chimes.LEAF particle type is
		// spawned.
		ParticleFactoryRegistry.getInstance().register(Chimes.LEAF, LeafParticle.Factory::new);
	}
}
