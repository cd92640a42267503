/*
 * Crafting recipe that dyes a wind bell's base and tag with dyes placed in one column with it.
 * matches accepts a one-wide input holding exactly one bell, with a dye above, below or both.
 * assemble copies that bell and stores each dye's color string under a component chosen by the
 * dye's position.
 */
package com.solvonex.chimes.item.recipe;

import com.solvonex.chimes.block.ChimesBlocks;
import com.solvonex.chimes.component.ChimesComponents;
import com.solvonex.chimes.item.WindBellItem;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

@SuppressWarnings({"ConstantValue", "Deprecated"})
public class WindBellCustomRecipe extends CustomRecipe {

	public WindBellCustomRecipe(CraftingBookCategory craftingBookCategory) {
		super(craftingBookCategory);
	}

	// A single bell in a one-wide column with a dye above (base) and/or below (tag)
	@Override
	public boolean matches(CraftingInput input, Level level) {
		// i counts bells and j counts dyes. Any other non-empty item rejects the input at once.
		int i = 0;
		int j = 0;

		boolean result = false;
		boolean isVertical = false;

		int size = input.size();
		for(int k = 0; k < size; ++k) {
			ItemStack itemStack = input.getItem(k);

			if (!itemStack.isEmpty()) {
				if (!(itemStack.getItem() instanceof WindBellItem)) {
					if (!(itemStack.getItem() instanceof DyeItem)) {
						return false;
					} else ++j;
				} else ++i;

				// The layout is checked only once one bell and one or two dyes have been seen. A
				// three-slot input needs the bell in the middle, while a two-slot input accepts
				// either order. For dye, bell, dye, result is set at the bell and again at the
				// last dye.
				if (j == 2 && i == 1) ;
				else if (j == 1 && i == 1) ;
				else continue;

				if (size == 3 && input.getItem(1).getItem() instanceof WindBellItem) result = true;
				else if (size == 2) result = true;
			}
		}

		// Only a width of 1 matches, so items side by side never match.
		if(!(input.width() == 1)) isVertical = false;
		else isVertical = true;

		return result && isVertical && i == 1;
	}

	@Override
	public ItemStack assemble(CraftingInput inventory, HolderLookup.Provider registries) {
		ItemStack resultItem = ItemStack.EMPTY;

		for(int i = 0; i < inventory.size(); ++i) {
			ItemStack itemstack = inventory.getItem(i);
			if (itemstack.is(ChimesBlocks.GLASSBELLSITEM)) {
				// The copy keeps existing colors, so re-dyeing only the tag of a red-based bell
				// keeps the red base.
				resultItem = itemstack.copy();
				resultItem.setCount(1);

				if (inventory.size() == 3) {
					resultItem.set(ChimesComponents.GLASS_BELL_BASE_COLOR, ((DyeItem) inventory.getItem(0).getItem()).getDyeColor().toString());
					resultItem.set(ChimesComponents.GLASS_BELL_TAG_COLOR, ((DyeItem) inventory.getItem(2).getItem()).getDyeColor().toString());
					return resultItem;
				} else if (inventory.size() == 2) {
					// A bell in the lower slot means the dye is above it and sets the base;
					// otherwise the dye is below and sets the tag.
					boolean flagA = inventory.getItem(1).getItem() instanceof WindBellItem;
					resultItem.set(flagA ? ChimesComponents.GLASS_BELL_BASE_COLOR : ChimesComponents.GLASS_BELL_TAG_COLOR,
									flagA ? ((DyeItem) inventory.getItem(0).getItem()).getDyeColor().toString() : ((DyeItem) inventory.getItem(1).getItem()).getDyeColor().toString());
				}
			}
		}

		return resultItem;
	}

	// Any grid size is allowed here, because the one-column rule is enforced in matches.
	public boolean canCraftInDimensions(int width, int height) {
		return true;
	}

	@Override
	public RecipeType<CraftingRecipe> getType() {
		return super.getType();
	}

	public RecipeSerializer<? extends CustomRecipe> getSerializer() {
		return ChimesBlocks.GLASS_WIND_BELL_CUSTOM;
	}
}
