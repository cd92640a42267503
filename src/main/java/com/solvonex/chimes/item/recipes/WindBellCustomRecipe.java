/*
 * A custom crafting recipe that accepts one wind bell block item plus one or two dyes placed
 * directly above and/or below it. matches checks the item counts and the vertical placement in a
 * 9-slot or 4-slot grid. assemble finds the bell again and records each dye's colour string in the
 * copy's BlockEntityTag: "Tag" for the dye below and "Base" for the dye above. The Container
 * overrides cast to CraftingContainer and delegate to these two methods.
 */
package com.solvonex.chimes.item.recipes;

import com.solvonex.chimes.blocks.ChimesBlocks;
import com.solvonex.chimes.blocks.WindBellBlock;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class WindBellCustomRecipe extends CustomRecipe {

	public WindBellCustomRecipe(ResourceLocation id) {
		super(id);
	}

	public boolean matches(CraftingContainer inv, Level worldIn) {
		// i counts bells, j counts dyes, and w holds the slot index of the bell.
		int i = 0;
		int j = 0;
		int w = 0;
		int size = inv.m_6643_();
		boolean flag = false;
		boolean hasBell = false;

		for(int k = 0; k < inv.m_6643_(); ++k) {
			ItemStack itemstack = inv.m_8020_(k);
			if (!itemstack.m_41619_()) {
				if (Block.m_49814_(itemstack.m_41720_()) instanceof WindBellBlock) {
					++i;
					hasBell = true;
					w = k;
				} 
				else if (itemstack.m_41720_() instanceof DyeItem) {
					++j;
				} 
				else {
					// Any other non-empty item rejects the grid.
					return false;
				}

				// The grid is rejected as soon as there are more than two dyes or a second bell.
				if (j > 2 || i > 1) {
					return false;
				}
			}
		}
		if(i == 1){ 
			// a single dye has to sit directly above or below the bell
			if(j == 1) {
				// inv.m_39347_() is used as the row stride. The w bounds keep w - stride inside
				// the grid. Example: in 9 slots, a bell at 4 with a dye at 1 gives 4 - 3 = 1,
				// which matches. Grids of any other size never set flag, and a bell with no dye
				// never matches.
				if(((size == 9 && w >= 3) || (size == 4 && w > 1)) && inv.m_8020_(w - inv.m_39347_()).m_41720_() instanceof DyeItem) { 
					flag = true;
				}

				if(((size == 9 && w <= 5) || (size == 4 && w < 2)) && inv.m_8020_(w + inv.m_39347_()).m_41720_() instanceof DyeItem) {
					flag = true;
				}
			}
			// two dyes have to sit directly above and below the bell
			if(size == 9 && j == 2) {
				if(w > 2 && w < 6 && inv.m_8020_(w - 3).m_41720_() instanceof DyeItem && inv.m_8020_(w + 3).m_41720_() instanceof DyeItem) { 
					flag = true;
				} else {
					flag = false;
				}
			}
		}

		return i == 1 && flag && hasBell;
	}

	public ItemStack assemble(CraftingContainer inv) {
		ItemStack itemstack2 = ItemStack.f_41583_;

		for(int i = 0; i < inv.m_6643_(); ++i) {
			ItemStack itemstack = inv.m_8020_(i);
			int size = inv.m_6643_();
			if (itemstack.m_150930_(ChimesBlocks.GLASSBELLSITEM.get())) {
				// The copy is cut to a count of 1. A BlockEntityTag compound is added when absent,
				// so the colour writes below land in it.
				itemstack2 = itemstack.m_41777_();
				itemstack2.m_41764_(1);
				if(!itemstack2.m_41784_().m_128441_("BlockEntityTag")){	
					itemstack2.m_41784_().m_128365_("BlockEntityTag", new CompoundTag());
				}
				// The slot one row below the bell sets "Tag". With a single dye only one key is
				// written, and a key already present on the input bell is kept.
				if(((size == 9 && i <= 5) || (size == 4 && i < 2)) && inv.m_8020_(i + inv.m_39347_()).m_41720_() instanceof DyeItem) { 
					itemstack2.m_41783_().m_128469_("BlockEntityTag").m_128359_("Tag", ((DyeItem)inv.m_8020_(i + inv.m_39347_()).m_41720_()).m_41089_().toString());

				}

				if(((size == 9 && i >= 3) || (size == 4 && i > 1)) && inv.m_8020_(i - inv.m_39347_()).m_41720_() instanceof DyeItem) { 
					itemstack2.m_41783_().m_128469_("BlockEntityTag").m_128359_("Base", ((DyeItem)inv.m_8020_(i - inv.m_39347_()).m_41720_()).m_41089_().toString());
				}

				// Returns at the first GLASSBELLSITEM found, which matches allows only once.
				return itemstack2.m_41777_();
			}
		}		
		// Reached when no slot holds GLASSBELLSITEM, even if another WindBellBlock item passed
		// matches.
		return ItemStack.f_41583_;
	}

	@Override
	public boolean m_8004_(int width, int height) {
		// Accepts any width and height; matches itself limits the grid to 9 or 4 slots.
		return true;
	}

	@Override
	public RecipeSerializer<?> m_7707_() {	
		return ChimesBlocks.GLASS_WIND_BELL_CUSTOM.get();
	}

	public ItemStack m_5874_(Container container) {
		return assemble((CraftingContainer) container);
	}

	public boolean m_5818_(Container container, Level level) {
		return matches((CraftingContainer) container, level);
	}
}
