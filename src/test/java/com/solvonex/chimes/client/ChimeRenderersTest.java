/*
 * Drives the client renderers end to end: boot once, hang a chime or bell through the normal use
 * path, then read back what the block-entity render dispatcher drew. Each test works on its own
 * fresh ClientLevel with a stone ceiling at y 10, so anything hung lands at UPPER (y 9), with a
 * chime's lower half at y 8. The hang helper places the item, render collects the draws, and drawn
 * or positions reduce those draws to a part-and-texture string or to a flat list of vertex
 * positions. Swinging is detected by comparing positions before and after a block event, not by
 * reading entity fields.
 */
package com.solvonex.chimes.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import com.mojang.blaze3d.vertex.PoseStack;
import com.solvonex.chimes.ChimesStates;
import com.solvonex.chimes.block.ChimesBlocks;
import com.solvonex.chimes.component.ChimesComponents;
import com.solvonex.chimes.example.Example;
import com.solvonex.chimes.example.FabricBoot;
import com.solvonex.chimes.particle.ChimesParticles;
import com.solvonex.chimes.particle.LeafParticle;
import com.solvonex.chimes.renderer.AmethystBERenderer;
import com.solvonex.chimes.renderer.BambooBERenderer;
import com.solvonex.chimes.renderer.CopperBERenderer;
import com.solvonex.chimes.renderer.GlassBERenderer;
import com.solvonex.chimes.renderer.IronBERenderer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** Fabric's client entry point and the renderers it binds, drawing placed chimes and bells. */
class ChimeRenderersTest {
    /**
     * The support block whose underside every hang clicks; UPPER, one block below, is where the
     * bell or a chime's upper half ends up.
     */
    private static final BlockPos CEILING = new BlockPos(0, 10, 0);
    private static final BlockPos UPPER = CEILING.below();
    /**
     * Replaced by join before every test, and again inside the per-chime loop, so no placed block
     * carries over between cases.
     */
    private ClientLevel level;

    @BeforeAll
    static void start() throws Exception {
        // Runs once per class before any level exists; this class and LeafParticleTest pass true,
        // while the tests in the fabric package pass false.
        FabricBoot.start(true);
    }

    @BeforeEach
    void join() {
        level = new ClientLevel();
        level.setBlock(CEILING, Blocks.STONE.defaultBlockState(), 3);
        // The dispatcher renders against Minecraft's current level, so the new level must be
        // installed before anything is drawn.
        Minecraft.getInstance().setLevel(level);
        // Reset on every join so each fresh level starts with the same player tick count.
        Minecraft.getInstance().player.tickCount = 40;
    }

    private void hang(ItemStack stack) {
        // Uses the player's held stack against the ceiling's underside, the same path a real
        // right-click takes.
        FabricBoot.use(Example.player(level, stack), Example.under(CEILING));
    }

    private List<MultiBufferSource.BufferSource.Draw> render(BlockPos pos) {
        // A new buffer source per call means each result holds only this render's draws, never
        // ones left from earlier calls.
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        // Renders one block entity at partial tick 0.5 with an identity pose; a position without a
        // block entity would hand the dispatcher null.
        Minecraft.getInstance().getBlockEntityRenderDispatcher().render(level.getBlockEntity(pos), 0.5F, new PoseStack(), buffers);
        return buffers.draws;
    }

    private String drawn(BlockPos pos) {
        // Cuts the first six characters off each texture path, leaving names such as
        // bamboo_chimes, and joins the draws with ", " in the order they were issued.
        return render(pos).stream().map(draw -> draw.part() + " " + draw.texture().getPath().substring(6)).collect(Collectors.joining(", "));
    }

    private List<Float> positions(BlockPos pos) {
        // Flattens the vertex positions of every draw, in draw order, so two renders compare equal
        // only if nothing moved.
        return render(pos).stream().flatMap(draw -> draw.positions().stream()).toList();
    }

    @Test
    void clientEntryPointRegistersLayersRenderLayerAndLeafProvider() {
        // Set equality means exactly these five layers are registered, with no extras and none
        // missing.
        assertEquals(Set.of(BambooBERenderer.BAMBOO_CHIMES_LAYER, IronBERenderer.IRON_CHIMES_LAYER, CopperBERenderer.COPPER_CHIMES_LAYER, AmethystBERenderer.AMETHYST_CHIMES_LAYER, GlassBERenderer.GLASS_CHIMES_LAYER), EntityModelSet.registeredLayers());
        for (Block chime : List.of(ChimesBlocks.BAMBOOCHIMES, ChimesBlocks.STRIPPEDBAMBOOCHIMES, ChimesBlocks.METALCHIMES, ChimesBlocks.COPPERCHIMES, ChimesBlocks.AMETHYSTCHIMES)) {
            // All five chime blocks use the cutout chunk layer, while the wind bell below is the
            // one solid block.
            assertEquals(RenderType.cutout(), ItemBlockRenderTypes.getChunkRenderType(chime.defaultBlockState()));
        }
        assertEquals(RenderType.solid(), ItemBlockRenderTypes.getChunkRenderType(ChimesBlocks.WINDBELL.defaultBlockState()));
        // Getting a LeafParticle back from the engine shows that a provider is bound to the LEAF
        // type.
        assertInstanceOf(LeafParticle.class, Minecraft.getInstance().particleEngine.createParticle(ChimesParticles.LEAF, 0, 5, 0, 0, 0, 0));
    }

    @Test
    void eachChimeDrawsTheHalfItIsAndSwingsWhenRung() {
        // Each value reads as the upper half's draws, then " | ", then the lower half's draws;
        // copper and amethyst draw a single part per half, while the other three chimes draw two
        // parts in the upper half.
        Map<Block, String> expected = Map.of(
                ChimesBlocks.BAMBOOCHIMES, "Topper bamboo_chimes, BambooUpper bamboo_chimes | BambooLower bamboo_chimes",
                ChimesBlocks.STRIPPEDBAMBOOCHIMES, "Topper bamboo_chimes, CarvedUpper bamboo_chimes_carved | CarvedLower bamboo_chimes_carved",
                ChimesBlocks.METALCHIMES, "MetalTopper metal_chimes, TopperBone metal_chimes | MetalLower metal_chimes",
                ChimesBlocks.COPPERCHIMES, "CopperChimeBoneUp copper_chimes | CopperChimeBoneLo copper_chimes",
                ChimesBlocks.AMETHYSTCHIMES, "AmethystUpper amethyst_chimes | AmethystLower amethyst_chimes");
        expected.forEach((chime, parts) -> {
            // Calls the per-test setup by hand because every chime here runs inside one test
            // method.
            join();
            hang(new ItemStack(chime));
            assertEquals(parts, drawn(UPPER) + " | " + drawn(UPPER.below()), chime.toString());
            List<Float> idle = positions(UPPER);
            // Sends block event 1 with parameter 0 to the upper half, which is what rings it; any
            // swing must then change at least one vertex position.
            level.blockEvent(UPPER, chime, 1, 0);
            assertNotEquals(idle, positions(UPPER), chime + " swinging");
        });
    }

    @Test
    void aTiedChimeIgnoresItsSwing() {
        hang(new ItemStack(ChimesBlocks.METALCHIMES));
        // Only the upper state gets SILENCED; the lower half is left as placed, and flags 18 are
        // passed instead of the 3 used for ordinary placement.
        level.setBlock(UPPER, level.getBlockState(UPPER).setValue(ChimesStates.SILENCED, true), 18);
        List<Float> idle = positions(UPPER);
        level.blockEvent(UPPER, ChimesBlocks.METALCHIMES, 1, 0);
        // A tied upper half draws the same vertices before and after the ring event.
        assertEquals(idle, positions(UPPER));
    }

    @Test
    void aDyedBellDrawsItsBowlInTheBaseColourAndTheRestInTheTagColour() {
        ItemStack bell = new ItemStack(ChimesBlocks.GLASSBELLSITEM);
        // The base colour lands on the SmallGlassWindBellB part and the tag colour on
        // SmallGlassWindBell, so for example light_blue and gray produce
        // glass_bells_light_blue_tag followed by glass_bells_gray_tag.
        bell.set(ChimesComponents.GLASS_BELL_BASE_COLOR, "light_blue");
        bell.set(ChimesComponents.GLASS_BELL_TAG_COLOR, "gray");
        hang(bell);
        assertEquals("SmallGlassWindBellB glass_bells_light_blue_tag, SmallGlassWindBell glass_bells_gray_tag", drawn(UPPER));
    }

    @Test
    void anUndyedBellIsDrawnInPlainGlass() {
        hang(new ItemStack(ChimesBlocks.GLASSBELLSITEM));
        // With neither colour component set, both parts fall back to the plain glass_bells
        // texture.
        assertEquals("SmallGlassWindBellB glass_bells, SmallGlassWindBell glass_bells", drawn(UPPER));
    }
}
