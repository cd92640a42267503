/*
 * Bootstraps the chimes mod. The constructor registers the client and common configs, attaches the
 * deferred registers for recipes, blocks, block entities, items, component types, sounds and
 * particles to the mod event bus, and adds two setup listeners. After the registries are filled,
 * common setup copies the registered objects into static holder fields. Client setup binds each
 * wind chime block entity type to its renderer and model layer. Registered objects are only
 * resolved inside those listeners, never in the constructor.
 */
package com.solvonex.chimes.forge;

import com.solvonex.chimes.renderer.AmethystBERenderer;
import com.solvonex.chimes.renderer.BambooBERenderer;
import com.solvonex.chimes.renderer.CopperBERenderer;
import com.solvonex.chimes.renderer.GlassBERenderer;
import com.solvonex.chimes.renderer.IronBERenderer;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("chimes")
public class ChimesForge {
    /**
     * Forge hands in the mod loading context. Registers must be attached to its bus during
     * construction so they are filled when Forge fires its registry events.
     */
    public ChimesForge(FMLJavaModLoadingContext context) {

        IEventBus modEventBus = context.getModEventBus();

        
        context.getModEventBus().addListener(this::ClientSetup);



        context.registerConfig(ModConfig.Type.CLIENT, ChimesClientConfig.SPEC);
        context.registerConfig(ModConfig.Type.COMMON, ChimesCommonConfig.SPEC);

        ChimesBlocksForge.RECIPES.register(modEventBus);
        ChimesBlocksForge.BLOCKS.register(modEventBus);
        ChimesBlocksForge.BLOCK_ENTITIES.register(modEventBus);
        ChimesBlocksForge.ITEMS.register(modEventBus);

        ChimesComponentsForge.COMPONENT_TYPES.register(modEventBus);

        ChimesSoundsForge.SOUND_EVENT.register(modEventBus);

        ChimesParticlesForge.PARTICLES.register(modEventBus);


        // Added as the last step. By common setup every register above has run, so the
        // RegistryObject.get() calls made by the init methods resolve instead of throwing.
        modEventBus.addListener(ChimesForge::setup);



    }

    private static void setup(final FMLCommonSetupEvent event) {
        ChimesParticlesForge.initParticlesForge();
        ChimesSoundsForge.initSoundsForge();
        ChimesBlocksForge.initBlocksForge();

    }

    private void ClientSetup(final FMLClientSetupEvent event){

        // enqueueWork runs this batch on the main thread, because client setup may run in parallel
        // with other mods.
        event.enqueueWork(() -> {

        BlockEntityRenderers.register(ChimesBlocksForge.BAMBOO_WIND_CHIME_BLOCK_ENTITY.get(), BambooBERenderer::new);

        BlockEntityRenderers.register(ChimesBlocksForge.IRON_WIND_CHIME_BLOCK_ENTITY.get(), IronBERenderer::new);

        BlockEntityRenderers.register(ChimesBlocksForge.COPPER_WIND_CHIME_BLOCK_ENTITY.get(), CopperBERenderer::new);

        BlockEntityRenderers.register(ChimesBlocksForge.AMETHYST_WIND_CHIME_BLOCK_ENTITY.get(), AmethystBERenderer::new);

        BlockEntityRenderers.register(ChimesBlocksForge.WIND_BELL_BLOCK_ENTITY.get(), GlassBERenderer::new);

        // Each layer location is paired with its model factory, so the renderer registered above
        // can bake its model from that layer.
        ForgeHooksClient.registerLayerDefinition(BambooBERenderer.BAMBOO_CHIMES_LAYER, BambooBERenderer::createBodyLayer);

        ForgeHooksClient.registerLayerDefinition(IronBERenderer.IRON_CHIMES_LAYER, IronBERenderer::createBodyLayer);

        ForgeHooksClient.registerLayerDefinition(CopperBERenderer.COPPER_CHIMES_LAYER, CopperBERenderer::createBodyLayer);

        ForgeHooksClient.registerLayerDefinition(AmethystBERenderer.AMETHYST_CHIMES_LAYER, AmethystBERenderer::createBodyLayer);

        ForgeHooksClient.registerLayerDefinition(GlassBERenderer.GLASS_CHIMES_LAYER, GlassBERenderer::createBodyLayer);

        });
    }
}
