/*
 * Backs the glass wind bell: it carries two optional color strings between the bell's item form,
 * saved NBT and client sync, and runs a swing timer that also clears the target of nearby phantoms
 * on each tick. chime starts or restarts a swing and sends block event 1, which triggerEvent turns
 * into the same swing state wherever it is received. Colors come in through fromItem or loaded NBT
 * and go out through getItem, saveAdditional and the update tag.
 */
package com.solvonex.chimes.block.entity;

import com.solvonex.chimes.block.ChimesBlocks;
import com.solvonex.chimes.component.ChimesComponents;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public class WindBellBE extends BlockEntity {

    /**
     * Null until a color arrives from an item component or a saved "Base" key; while null it is
     * neither saved nor written to components.
     */
    @Nullable
    private String itemBaseColor;

    @Nullable
    private String itemTagColor;

    public int chimeTicks;
    public boolean isSwinging;

    public WindBellBE(BlockPos pPos, BlockState pBlockState) {
        // ChimesBlocks.WIND_BELL_BLOCK_ENTITY is filled by ChimesBlocksForge.initBlocksForge, so
        // this constructor depends on that having run.
        super(ChimesBlocks.WIND_BELL_BLOCK_ENTITY, pPos, pBlockState);
    }

    @Override
    public boolean triggerEvent(int pId, int pType) {
        if(pId == 1) {
            chimeTicks = 0;
            isSwinging = true;
            return true;
        } else {
            return super.triggerEvent(pId, pType);
        }
    }

    public void fromItem(ItemStack stack) {
        this.applyComponentsFromItemStack(stack);
    }

    public ItemStack getItem() {
        // The item is read from ChimesBlocks.GLASSBELLSITEM at call time, and the colors carry
        // over through collectComponents, which calls collectImplicitComponents.
        ItemStack itemStack = new ItemStack(() -> ChimesBlocks.GLASSBELLSITEM);
        itemStack.applyComponents(this.collectComponents());
        return itemStack;
    }

    public void tick(){
        // Inflating the one-block box by 7 on each axis covers a 15 by 15 by 15 region centered on
        // the bell.
        AABB searchArea = new AABB(this.getBlockPos()).inflate(7D, 7D, 7D);
        //searches through the list of entities if the (Class class) matches, then within the (AABB aabb).
        List<Phantom> phantoms = level.getEntitiesOfClass(Phantom.class, searchArea);

        if(level.isLoaded(worldPosition)){
            if(isSwinging){
                chimeTicks++;
            }

            if(!phantoms.isEmpty()) {
                for(Phantom phantom : phantoms) {
                    if(phantom.getTarget() != null) {
                        phantom.setTarget(null);
                    }
                }
            }

            // Counting from 0, a swing lasts 200 ticks, about ten seconds at 20 ticks per second.
            if(chimeTicks >= 200) {
                isSwinging = false;
                chimeTicks = 0;
            }
        }
    }

    public void chime(){
        BlockPos pos = getBlockPos();
        if(isSwinging){
            chimeTicks = 0;
        } else {
            isSwinging = true;
        }
        this.level.blockEvent(pos, getBlockState().getBlock(), 1, 0);
    }
    //getUpdatePacket() and getUpdateTag() send the BlockEntity's data to the client
    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider pRegistries) {
        // saveWithoutMetadata runs saveAdditional, so the color keys reach the client with the
        // block entity data.
        return super.saveWithoutMetadata(pRegistries);
    }

    public AABB getRenderBoundingBox() {
        // AABB sorts each pair of corners itself, so this box covers one column three blocks high,
        // from Y-2 up to Y+1.
        return new AABB(this.getBlockPos().getX(),
                this.getBlockPos().getY() + 1,
                this.getBlockPos().getZ(),
                this.getBlockPos().getX() + 1,
                this.getBlockPos().getY() -2,
                this.getBlockPos().getZ() + 1);
    }
    //NBT support to persist the colors between world saves.
    @Override
    protected void saveAdditional(CompoundTag pTag, HolderLookup.Provider pRegistries) {
        super.saveAdditional(pTag, pRegistries);
        if (this.itemBaseColor != null) {
            pTag.putString("Base", this.itemBaseColor);
        }

        if (this.itemTagColor != null) {
            pTag.putString("Tag", this.itemTagColor);
        }
    }

    protected void loadAdditional(CompoundTag pTag, HolderLookup.Provider pRegistries) {
        // A missing key leaves the field as it was instead of clearing it.
        if (pTag.get("Base") != null) {
            this.itemBaseColor = pTag.getString("Base");
        }

        if (pTag.get("Tag") != null) {
            this.itemTagColor = pTag.getString("Tag");
        }
        super.loadAdditional(pTag, pRegistries);
    }

    protected void applyImplicitComponents(BlockEntity.DataComponentInput pComponentInput) {
        // Runs when components are applied from an item, such as through fromItem; absent
        // components keep the current values.
        if (pComponentInput.get(ChimesComponents.GLASS_BELL_BASE_COLOR) != null) {
            this.itemBaseColor = pComponentInput.get(ChimesComponents.GLASS_BELL_BASE_COLOR);
        }

        if (pComponentInput.get(ChimesComponents.GLASS_BELL_TAG_COLOR) != null) {
            this.itemTagColor = pComponentInput.get(ChimesComponents.GLASS_BELL_TAG_COLOR);
        }
    }

    protected void collectImplicitComponents(DataComponentMap.Builder pComponents) {
        if (this.itemBaseColor != null) {
            pComponents.set(ChimesComponents.GLASS_BELL_BASE_COLOR, this.itemBaseColor);
        }

        if (this.itemTagColor != null) {
            pComponents.set(ChimesComponents.GLASS_BELL_TAG_COLOR, this.itemTagColor);
        }
    }

    /**
     * Drops the two keys saveAdditional writes; the colors stay available as components through
     * collectImplicitComponents.
     */
    public void removeComponentsFromTag(CompoundTag tag) {
        tag.remove("Base");
        tag.remove("Tag");
    }
}
