/*
 * Block type whose overrides each answer with a fixed null, zero or false, whatever state,
 * position, entity or plant is passed in. As a result, it reports no item, block, harvest tool or
 * tags, and it supports no plants.
 */
package com.solvonex.chimes.common.blocks;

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

public class ChimesBlock extends AbstractBlock implements IItemProvider, IForgeBlock {
    public ChimesBlock(Properties properties) {
        super(properties);
    }

    public Item func_199767_j() {
        return null;
    }

    protected Block func_230328_p_() {
        return null;
    }

    /**
     * Returns zero for every entity, including a null one.
     */
    public float getSlipperiness(BlockState state, IWorldReader world, BlockPos pos, @Nullable Entity entity) {
        return 0;
    }

    public boolean canSustainPlant(BlockState state, IBlockReader world, BlockPos pos, Direction facing, IPlantable plantable) {
        return false;
    }

    /**
     * Returns a null tool, paired with harvest level 0 below.
     */
    public ToolType getHarvestTool(BlockState state) {
        return null;
    }

    public int getHarvestLevel(BlockState state) {
        return 0;
    }

    /**
     * Returns null rather than an empty set, so callers must check before iterating.
     */
    public Set<ResourceLocation> getTags() {
        return null;
    }
}
