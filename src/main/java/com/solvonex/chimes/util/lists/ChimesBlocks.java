/*
 * Static handles to the mod's chime blocks and their block entity types, filled in by Forge from
 * the registry names in each annotation.
 */
package com.solvonex.chimes.util.lists;

import com.solvonex.chimes.common.blocks.BambooChimes;
import com.solvonex.chimes.common.blocks.MetalChimes;
import com.solvonex.chimes.common.tileentity.BambooChimesTile;
import com.solvonex.chimes.common.tileentity.MetalChimesTile;

import net.minecraft.tileentity.TileEntityType;
import net.minecraftforge.registries.ObjectHolder;

public class ChimesBlocks 
{
	@ObjectHolder("chimes:bamboo_chimes")
	public static BambooChimes BAMBOOCHIMES;
	@ObjectHolder("chimes:metal_chimes")
	public static MetalChimes METALCHIMES;
	
	@ObjectHolder("chimes:stripped_bamboo_chimes")
    public static BambooChimes STRIPPEDBAMBOOCHIMES;
	@ObjectHolder("chimes:bamboo_chimes_tile")
	public static TileEntityType<BambooChimesTile> BAMBOOCHIMES_TILE;
	@ObjectHolder("chimes:metal_chimes_tile")
	public static TileEntityType<MetalChimesTile> METALCHIMES_TILE;
}
