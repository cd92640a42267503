/*
 * Client-only setup that registers a model layer for each chime and bell renderer and binds each
 * block entity type to its renderer. It then puts the five chime blocks on the cutout render layer
 * and installs the factory for the leaf particle. Everything here reads static fields that the
 * common registration fills in (the block entity types, the blocks and ChimesParticles.LEAF), so
 * that registration has to have run before this initializer.
 */
package com.solvonex.chimes.fabric;

import com.solvonex.chimes.block.ChimesBlocks;
import com.solvonex.chimes.particle.ChimesParticles;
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
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;

/**
 * Marks the class as client-only, so it is only used where rendering classes exist.
 */
@Environment(EnvType.CLIENT)
public class ChimesClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Each layer is registered with its createBodyLayer definition, so the renderer
        // constructed below can find its layer when it is built.
        EntityModelLayerRegistry.registerModelLayer(BambooBERenderer.BAMBOO_CHIMES_LAYER, BambooBERenderer::createBodyLayer);
        EntityModelLayerRegistry.registerModelLayer(IronBERenderer.IRON_CHIMES_LAYER, IronBERenderer::createBodyLayer);
        EntityModelLayerRegistry.registerModelLayer(CopperBERenderer.COPPER_CHIMES_LAYER, CopperBERenderer::createBodyLayer);
        EntityModelLayerRegistry.registerModelLayer(AmethystBERenderer.AMETHYST_CHIMES_LAYER, AmethystBERenderer::createBodyLayer);
        EntityModelLayerRegistry.registerModelLayer(GlassBERenderer.GLASS_CHIMES_LAYER, GlassBERenderer::createBodyLayer);

        // The renderer factories are keyed by the block entity types that ChimesBlocksFabric
        // stored; the bamboo renderer therefore draws both the carved and the plain bamboo chimes.
        BlockEntityRenderers.register(ChimesBlocks.BAMBOO_WIND_CHIME_BLOCK_ENTITY, BambooBERenderer::new);
        BlockEntityRenderers.register(ChimesBlocks.IRON_WIND_CHIME_BLOCK_ENTITY, IronBERenderer::new);
        BlockEntityRenderers.register(ChimesBlocks.COPPER_WIND_CHIME_BLOCK_ENTITY, CopperBERenderer::new);
        BlockEntityRenderers.register(ChimesBlocks.AMETHYST_WIND_CHIME_BLOCK_ENTITY, AmethystBERenderer::new);
        BlockEntityRenderers.register(ChimesBlocks.WIND_BELL_BLOCK_ENTITY, GlassBERenderer::new);

        // Cutout discards fully transparent texture pixels of these block models. WINDBELL is not
        // mapped here.
        BlockRenderLayerMapImpl.INSTANCE.putBlock(ChimesBlocks.BAMBOOCHIMES,
                RenderType.cutout());
        BlockRenderLayerMapImpl.INSTANCE.putBlock(ChimesBlocks.STRIPPEDBAMBOOCHIMES,
                RenderType.cutout());
        BlockRenderLayerMapImpl.INSTANCE.putBlock(ChimesBlocks.AMETHYSTCHIMES,
                RenderType.cutout());
        BlockRenderLayerMapImpl.INSTANCE.putBlock(ChimesBlocks.COPPERCHIMES,
                RenderType.cutout());
        BlockRenderLayerMapImpl.INSTANCE.putBlock(ChimesBlocks.METALCHIMES,
                RenderType.cutout());

        // Provides the client factory for the leaf particle that the axe handler in ChimesFabric
        // spawns.
        ParticleFactoryRegistry.getInstance().register(ChimesParticles.LEAF, LeafParticle.Factory::new);
    }
}
