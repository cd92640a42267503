// Stand-in for Minecraft's Blocks (not the real class): the vanilla blocks the mod and the example use.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class Blocks {
    /**
     * Air renders as MODEL in this stub, the BlockBehaviour default, while the game's air block
     * renders INVISIBLE.
     */
    public static final Block AIR = new Block(props("air").noCollission().replaceable());
    /**
     * Water here is a plain block that only gives a water source fluid, while the game's water is
     * a liquid block with a level property.
     */
    public static final Block WATER = new Block(props("water").noCollission().replaceable()) {
        @Override
        protected FluidState getFluidState(BlockState state) {
            return Fluids.WATER.getSource(false);
        }
    };
    public static final Block STONE = new Block(props("stone"));
    public static final Block CAULDRON = new Block(props("cauldron"));
    public static final Block WATER_CAULDRON = new Block(props("water_cauldron")) {
        @Override
        protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
            builder.add(BlockStateProperties.LEVEL_CAULDRON);
        }
    };

    private static BlockBehaviour.Properties props(String name) {
        return BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace(name)));
    }
}
