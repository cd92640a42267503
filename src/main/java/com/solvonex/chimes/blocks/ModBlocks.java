/*
 * Static references that Forge fills from its registries by name; each name appears twice, once
 * for a block and once for a tile entity type, because those live in separate registries.
 */
package com.solvonex.chimes.blocks;

import com.solvonex.chimes.tileentity.BambooChimesTile;
import com.solvonex.chimes.tileentity.MetalChimesTile;

import net.minecraft.tileentity.TileEntityType;
import net.minecraftforge.registries.ObjectHolder;

public class ModBlocks {

    @ObjectHolder("chimes:bamboo_chimes")
    public static BambooChimes BAMBOOCHIMES;
 
    @ObjectHolder("chimes:metal_chimes")
    public static MetalChimes METALCHIMES;
    
    @ObjectHolder("chimes:bamboo_chimes")
    public static TileEntityType<BambooChimesTile> BAMBOOCHIMES_TILE;
    
    @ObjectHolder("chimes:metal_chimes")
    public static TileEntityType<MetalChimesTile> METALCHIMES_TILE;
}
