/*
 * Ticking tile that prints a trace line and counts ticksExisted on each qualifying tick. Whenever
 * func_82737_E() is a multiple of 40, it runs resetRestStatOfPlayers on nearby players. Its update
 * tag is the func_189515_b output written into a new CompoundNBT.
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

/**
 * Ticking tile for bamboo chimes; all of its work happens only when field_145850_b.field_72995_K
 * is false.
 */
public class BambooChimesTile extends TileEntity implements ITickableTileEntity {
    /**
     * Counts qualifying ticks only, starting at 0 for each new instance.
     */
    public int ticksExisted;

    public BambooChimesTile() {
        super(ModBlocks.BAMBOOCHIMES_TILE);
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
            // Runs the scan once per 40 values of world time: at 80 it runs, and from 81 through
            // 119 it does not.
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
        // Grows the one-block box by 112 on every side, then extends it on y by func_217301_I();
        // for a block at x 10, the box spans x -102 to 123.
        AxisAlignedBB area = new AxisAlignedBB(x, y, z, x + 1, y + 1, z + 1).func_186662_g(range).func_72321_a(0D, field_145850_b.func_217301_I(), 0D);

        List<PlayerEntity> players = field_145850_b.func_217357_a(PlayerEntity.class, area);

        if (!players.isEmpty()) {
            for (PlayerEntity player : players) {
                // The box is only a coarse filter; each player's position is checked again with
                // func_218141_a against the same range.
                if (field_174879_c.func_218141_a(player.func_233580_cy_(), range)) {
                    player.func_175145_a(Stats.field_199092_j.func_199076_b(Stats.field_203284_n));
                }
            }
        }
    }

    @Override
    public AxisAlignedBB getRenderBoundingBox() {
        // Spans from the tile's position to one block over on x and z and three blocks up.
        return new AxisAlignedBB(func_174877_v(), func_174877_v().func_177982_a(1, 3, 1));
    }

}
