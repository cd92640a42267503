/*
 * Acts as the NeoForge entry point for the mod with id chimes. The constructor attaches every
 * deferred register and both configs to the mod event bus while the mod is loading, so
 * registration happens before either setup event fires. Common setup then copies registered
 * particles, sounds, blocks and block entity types into the shared holder classes. Client setup
 * binds renderers and model layers to the block entity types.
 */
package com.solvonex.chimes.neoforge;

import com.solvonex.chimes.renderer.AmethystBERenderer;
import com.solvonex.chimes.renderer.BambooBERenderer;
import com.solvonex.chimes.renderer.CopperBERenderer;
import com.solvonex.chimes.renderer.GlassBERenderer;
import com.solvonex.chimes.renderer.IronBERenderer;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.ClientHooks;

@Mod("chimes")
public class ChimesNeoForge {

    public ChimesNeoForge() {
        // The active container's bus is the mod event bus, on which this mod's registry and
        // lifecycle events are posted.
        IEventBus modEventBus = ModLoadingContext.get().getActiveContainer().getEventBus();

        modEventBus.addListener(this::ClientSetup);

        // Each register only fills its suppliers once attached to this bus, and both setup methods
        // below call get() on those suppliers.
        ChimesBlocksNeoForge.RECIPES.register(modEventBus);
        ChimesBlocksNeoForge.BLOCKS.register(modEventBus);
        ChimesBlocksNeoForge.BLOCK_ENTITIES.register(modEventBus);
        ChimesBlocksNeoForge.ITEMS.register(modEventBus);

        ChimesComponentsNeoForge.COMPONENT_TYPES.register(modEventBus);

        ChimesSoundsNeoForge.SOUND_EVENT.register(modEventBus);

        ChimesParticlesNeoForge.PARTICLES.register(modEventBus);

        modEventBus.addListener(ChimesNeoForge::setup);

        ModLoadingContext.get().getActiveContainer().registerConfig(ModConfig.Type.CLIENT, ChimesClientConfig.SPEC);
        ModLoadingContext.get().getActiveContainer().registerConfig(ModConfig.Type.COMMON, ChimesCommonConfig.SPEC);
    }

    private static void setup(final FMLCommonSetupEvent event) {
        ChimesParticlesNeoForge.initParticlesNeoForge();
        ChimesSoundsNeoForge.initSoundsNeoForge();
        ChimesBlocksNeoForge.initBlocksNeoForge();
    }

    private void ClientSetup(final FMLClientSetupEvent event) {
        // enqueueWork runs the registrations on the main thread rather than on the setup worker;
        // by this point the block entity suppliers are filled, so get() resolves.
        event.enqueueWork(() -> {
        BlockEntityRenderers.register(ChimesBlocksNeoForge.BAMBOO_WIND_CHIME_BLOCK_ENTITY.get(), BambooBERenderer::new);
        BlockEntityRenderers.register(ChimesBlocksNeoForge.IRON_WIND_CHIME_BLOCK_ENTITY.get(), IronBERenderer::new);
        BlockEntityRenderers.register(ChimesBlocksNeoForge.COPPER_WIND_CHIME_BLOCK_ENTITY.get(), CopperBERenderer::new);
        BlockEntityRenderers.register(ChimesBlocksNeoForge.AMETHYST_WIND_CHIME_BLOCK_ENTITY.get(), AmethystBERenderer::new);
        BlockEntityRenderers.register(ChimesBlocksNeoForge.WIND_BELL_BLOCK_ENTITY.get(), GlassBERenderer::new);

        // Each renderer's model layer is paired with the createBodyLayer method that builds its
        // geometry.
        ClientHooks.registerLayerDefinition(BambooBERenderer.BAMBOO_CHIMES_LAYER, BambooBERenderer::createBodyLayer);
        ClientHooks.registerLayerDefinition(IronBERenderer.IRON_CHIMES_LAYER, IronBERenderer::createBodyLayer);
        ClientHooks.registerLayerDefinition(CopperBERenderer.COPPER_CHIMES_LAYER, CopperBERenderer::createBodyLayer);
        ClientHooks.registerLayerDefinition(AmethystBERenderer.AMETHYST_CHIMES_LAYER, AmethystBERenderer::createBodyLayer);
        ClientHooks.registerLayerDefinition(GlassBERenderer.GLASS_CHIMES_LAYER, GlassBERenderer::createBodyLayer);
        });
    }
}
