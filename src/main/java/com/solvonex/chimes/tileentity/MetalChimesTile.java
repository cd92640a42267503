/*
 * Ticking tile bound to ModBlocks.METALCHIMES_TILE. On qualifying ticks it counts ticksExisted
 * and, when world time is a multiple of 40, scans players around the block. It then calls
 * func_175145_a for each player who also passes the func_218141_a range check.
 */
package com.solvonex.chimes.tileentity;

import com.solvonex.chimes.blocks.ModBlocks;

import java.util.List;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.stats.Stats;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.AxisAlignedBB;

public class MetalChimesTile extends TileEntity implements ITickableTileEntity {
    /**
     * Counts qualifying ticks only, starting at 0 for each new instance.
     */
    public int ticksExisted;

    public MetalChimesTile() {
        super(ModBlocks.METALCHIMES_TILE);
    }

    @Override
    public CompoundNBT func_189517_E_() {
        return func_189515_b(new CompoundNBT());
    }

    @Override
    public void func_73660_a() {
        if (!field_145850_b.field_72995_K) {
            System.out.println("BambooChimesTile.tick");
            ticksExisted++;

            long time = field_145850_b.func_82737_E();
            // With time 120 the scan runs; from 121 to 159 it is skipped.
            if (time % 40 == 0) {
                resetRestStatOfPlayers();
            }
        }
    }

    // Resets the rest stat of every player within range of this block.
    private void resetRestStatOfPlayers() {
        final int range = 112;
        int x = field_174879_c.func_177958_n();
        int y = field_174879_c.func_177956_o();
        int z = field_174879_c.func_177952_p();
        // The box is the block grown by 112 on every side and stretched on y by func_217301_I(),
        // so a block at z 0 covers z -112 to 113.
        AxisAlignedBB area = new AxisAlignedBB(x, y, z, x + 1, y + 1, z + 1).func_186662_g(range).func_72321_a(0D, field_145850_b.func_217301_I(), 0D);

        List<PlayerEntity> players = field_145850_b.func_217357_a(PlayerEntity.class, area);

        if (!players.isEmpty()) {
            for (PlayerEntity player : players) {
                // The box can hold players the range check rejects, so this second test decides
                // who is affected.
                if (field_174879_c.func_218141_a(player.func_233580_cy_(), range)) {
                    player.func_175145_a(Stats.field_199092_j.func_199076_b(Stats.field_203284_n));
                }
            }
        }
    }

    @Override
    public AxisAlignedBB getRenderBoundingBox() {
        // Covers the block and the two blocks above it.
        return new AxisAlignedBB(func_174877_v(), func_174877_v().func_177982_a(1, 3, 1));
    }

}
