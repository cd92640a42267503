/*
 * Block entity for a bell that keeps optional 'Base' and 'Tag' NBT entries and a timed swing.
 * fromItem takes the entries from an item's data, m_183515_ writes the non-null ones into a tag,
 * m_142466_ reads both back, and getItem puts them onto a new GLASSBELLSITEM stack. chime starts
 * or restarts the swing and sends block event 1, which m_7531_ answers the same way. tick counts
 * ringingTicks, ends the swing at 200, and passes null to m_6710_ on nearby Phantoms whose m_5448_
 * is set.
 */
package com.solvonex.chimes.blocks.entity;

import com.solvonex.chimes.blocks.ChimesBlocks;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class WindBellBE extends BlockEntity {

    /**
     * Raw entries from the item, null until fromItem or m_142466_ supplies them. getBaseColor and
     * getTagColor cast them to CompoundTag, so an entry of another tag type fails with
     * ClassCastException there.
     */
    @Nullable
    private Tag itemBaseColor;
    @Nullable
    private Tag itemTagColor;
    /**
     * ringingTicks counts ticks of the current swing; velX and velZ are zeroed when the swing
     * ends.
     */
    public int ringingTicks;
    public boolean isSwinging;
    public float velX;
    public float velZ;

    public WindBellBE(BlockPos pos, BlockState state) {
        super(ChimesBlocks.WIND_BELL_BLOCK_ENTITY.get(), pos, state);
    }

    @Nullable
    public CompoundTag getBaseColor(ItemStack stack) {
        return (CompoundTag) itemBaseColor;
    }

    @Nullable
    public CompoundTag getTagColor(ItemStack stack) {
        return (CompoundTag) itemTagColor;
    }

    /**
     * A null data compound or a missing key leaves that field unchanged, so a second call only
     * adds or replaces entries.
     */
    public void fromItem(ItemStack stack) {
        CompoundTag compoundtag = BlockItem.m_186336_(stack);
        if (compoundtag != null && compoundtag.m_128441_("Base")) {
            this.itemBaseColor = compoundtag.m_128423_("Base");
        }
        if (compoundtag != null && compoundtag.m_128441_("Tag")) {
            this.itemTagColor = compoundtag.m_128423_("Tag");
        }
    }

    public boolean m_7531_(int id, int type) {
        if (id == 1) {
            this.velX = velX;
            this.velZ = velZ;
            this.ringingTicks = 0;
            this.isSwinging = true;
            return true;
        } else return super.m_7531_(id, type);
    }

    @Nullable
    public static CompoundTag getItemPatterns(ItemStack stack) {
        CompoundTag patterns = null;
        CompoundTag compoundtag = BlockItem.m_186336_(stack);

        if (compoundtag != null && compoundtag.m_128425_("Base", 10)) {
            patterns = compoundtag.m_128469_("Base").m_6426_();
        }
        if (compoundtag != null && compoundtag.m_128425_("Tag", 10)) {
            patterns = compoundtag.m_128469_("Tag").m_6426_();
        }
        return patterns;
    }

    public ItemStack getItem() {
        ItemStack itemstack = new ItemStack(ChimesBlocks.GLASSBELLSITEM.get());
        CompoundTag compoundtag = new CompoundTag();
        if (this.itemTagColor != null) {
            compoundtag.m_128365_("Tag", this.itemTagColor.m_6426_());
        }
        if (this.itemBaseColor != null) {
            compoundtag.m_128365_("Base", this.itemBaseColor.m_6426_());
        }
        BlockItem.m_186338_(itemstack, this.m_58903_(), compoundtag);
        return itemstack;
    }

    /**
     * Phantoms are handled and swing ticks counted only while m_46749_ holds for the position. For
     * example, a bell chimed once stops after 200 such ticks, and a chime at tick 150 resets the
     * count so the bell rings 200 more.
     */
    public void tick() {
        AABB aabb = new AABB(m_58899_()).m_82377_(4D, 4D, 4D);
        List<LivingEntity> list = this.f_58857_.m_45976_(LivingEntity.class, aabb);
        boolean flag = f_58857_.m_46749_(f_58858_);
        if (flag) {
            if (this.isSwinging) {
                ringingTicks++;
            }
            if (!list.isEmpty()) {
                for (LivingEntity livingentity : list) {
                    if (livingentity instanceof Phantom phantom && phantom.m_5448_() != null) {
                        phantom.m_6710_(null);
                    }
                }
            }
            if (ringingTicks >= 200) {
                this.velZ = 0;
                this.velX = 0;
                isSwinging = false;
                ringingTicks = 0;
            }
        }


    }

    public void chime() {
        BlockPos blockpos = this.m_58899_();
        if (isSwinging) {
            this.ringingTicks = 0;
        } else {
            this.isSwinging = true;
        }
        f_58857_.m_7696_(blockpos, m_58900_().m_60734_(), 1, 0);
    }

    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        if (this.itemBaseColor != null) {
            tag.m_128365_("Base", this.itemBaseColor);
        }
        if (this.itemTagColor != null) {
            tag.m_128365_("Tag", this.itemTagColor);
        }
    }

    /**
     * Both fields are reassigned on every call, from the same keys m_183515_ writes.
     */
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.itemBaseColor = tag.m_128423_("Base");
        this.itemTagColor = tag.m_128423_("Tag");
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    public CompoundTag m_5995_() {
        return this.m_187482_();
    }

    /**
     * Spans the block in x and z and runs from two below to one above the position once the AABB
     * orders its corners, e.g. y 62 to 65 at y = 64.
     */
    public AABB getRenderBoundingBox()
    {
        return new AABB(m_58899_().m_123341_(), m_58899_().m_123342_()+1, m_58899_().m_123343_(), m_58899_().m_123341_()+1, m_58899_().m_123342_()-2, m_58899_().m_123343_()+1);
    }

    public Packet m_58483_() {
        return this.getUpdatePacket();
    }

}
