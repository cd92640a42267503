/*
 * Declares a base block type whose methods give fixed answers whatever their arguments: zero
 * slipperiness, no plant support and harvest level 0, with null for the item, the block, the
 * harvest tool and the tags.
 */
package com.solvonex.chimes.blocks;

import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.item.Item;
import net.minecraft.util.Direction;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorldReader;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.common.extensions.IForgeBlock;

public class ChimesBlock extends AbstractBlock implements IItemProvider, IForgeBlock
{
    public ChimesBlock(AbstractBlock.Properties properties)
    {
    	super(properties);
	}

	/**
	 * Returns null on every call, so a caller gets no item from this block.
	 */
	public Item func_199767_j()
    {
        return null;
    }
    
    protected Block func_230328_p_()   
    {
		return null;
    }
    
    /**
     * Slipperiness is 0 for every state and position, and also when the entity is null.
     */
    public float getSlipperiness(final BlockState state, final IWorldReader world, final BlockPos pos, @Nullable final Entity entity)
    {
        return 0f;
    }
    
    /**
     * Refuses every plant, whatever the facing.
     */
    public boolean canSustainPlant(final BlockState state, final IBlockReader world, final BlockPos pos, final Direction facing, final IPlantable plantable)
    {
        return false;
    }
    
    @Override
    public ToolType getHarvestTool(final BlockState state)
    {
        return null;
    }
    
    /**
     * Level 0 applies to every state and pairs with the null tool from getHarvestTool.
     */
    @Override
    public int getHarvestLevel(final BlockState state)
    {
        return 0;
    }

	public Set<ResourceLocation> getTags()
    {
        return null;
    }
}
