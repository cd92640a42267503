package com.solvonex.chimes.event;

import com.solvonex.chimes.block.ChimesBlocks;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "chimes", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CreativeTabEvent
{
	@SubscribeEvent
	public static void buildContents(BuildCreativeModeTabContentsEvent event)
	{
		// Adds six stacks, in this order, to the one matching tab only.
		if (event.getTabKey().equals(CreativeModeTabs.f_256791_))
			event.m_246601_(List.of(ChimesBlocks.BAMBOOCHIMES.get().m_5456_().m_7968_(), ChimesBlocks.METALCHIMES.get().m_5456_().m_7968_(), ChimesBlocks.STRIPPEDBAMBOOCHIMES.get().m_5456_().m_7968_(), ChimesBlocks.COPPERCHIMES.get().m_5456_().m_7968_(), ChimesBlocks.AMETHYSTCHIMES.get().m_5456_().m_7968_(), ChimesBlocks.GLASSBELLSITEM.get().m_5456_().m_7968_()));
	}

	/**
	 * Returns the same stack passed in, not a copy. Base may be null per its annotation, and is
	 * then not written. The strings go into a nested "BlockEntityTag" compound, which is created
	 * before either key is written.
	 */
	public static ItemStack addCustomWindBell(ItemStack stack, @Nullable String base, String sailTag)
	{
		CompoundTag compoundtag = new CompoundTag();
		compoundtag.m_128365_("BlockEntityTag", new CompoundTag());
		if (base != null) compoundtag.m_128469_("BlockEntityTag").m_128359_("Base", base);
		compoundtag.m_128469_("BlockEntityTag").m_128359_("Tag", sailTag);
		stack.m_41751_(compoundtag);
		return stack;
	}
}
