// Stand-in for Fabric API's BlockRenderLayerMapImpl (not the real class): puts a block's render layer into the game's map.
package net.fabricmc.fabric.impl.blockrenderlayer;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.Block;

public final class BlockRenderLayerMapImpl {
    public static final BlockRenderLayerMapImpl INSTANCE = new BlockRenderLayerMapImpl();

    private BlockRenderLayerMapImpl() {
    }

    public void putBlock(Block block, RenderType renderType) {
        ItemBlockRenderTypes.TYPE_BY_BLOCK.put(block, renderType);
    }
}
