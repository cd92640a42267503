/*
 * Holds the mod's block, block entity type and recipe serializer instances as static fields.
 * Blocks are built when the class loads, each with hardness 0.5, blast resistance 0.25, a material
 * sound and an id in the chimes namespace. The block entity types and the item field are only
 * declared and stay null until assigned.
 */
package com.solvonex.chimes.block;

import com.solvonex.chimes.block.entity.WindBellBE;
import com.solvonex.chimes.block.entity.WindChimeBE;
import com.solvonex.chimes.item.recipe.WindBellCustomRecipe;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ChimesBlocks {
	public static Item GLASSBELLSITEM;

	public static BambooWindChimeBlock BAMBOOCHIMES = new BambooWindChimeBlock(BlockBehaviour.Properties.of().strength(0.5F, 0.25F).sound(SoundType.BAMBOO).setId(ResourceKey.create(Registries.BLOCK, ResourceLocation.tryBuild("chimes", "bamboo_chimes"))));

	/**
	 * The carved variant shares the bamboo chime's strength but uses the scaffolding sound.
	 */
	public static CarvedBambooWindChimeBlock STRIPPEDBAMBOOCHIMES = new CarvedBambooWindChimeBlock(BlockBehaviour.Properties.of().strength(0.5F, 0.25F).sound(SoundType.SCAFFOLDING).setId(ResourceKey.create(Registries.BLOCK, ResourceLocation.tryBuild("chimes", "carved_bamboo_chimes"))));

	/**
	 * noOcclusion is set only on the iron chimes, so only they do not hide the faces of
	 * neighbouring blocks.
	 */
	public static IronWindChimeBlock METALCHIMES = new IronWindChimeBlock(BlockBehaviour.Properties.of().strength(0.5F, 0.25F).sound(SoundType.CHAIN).noOcclusion().setId(ResourceKey.create(Registries.BLOCK, ResourceLocation.tryBuild("chimes", "iron_chimes"))));

	public static CopperWindChimeBlock COPPERCHIMES = new CopperWindChimeBlock(BlockBehaviour.Properties.of().strength(0.5F, 0.25F).sound(SoundType.COPPER).setId(ResourceKey.create(Registries.BLOCK, ResourceLocation.tryBuild("chimes", "copper_chimes"))));

	/**
	 * The light function ignores the state and returns 8 for every state of this block.
	 */
	public static AmethystWindChimeBlock AMETHYSTCHIMES = new AmethystWindChimeBlock(BlockBehaviour.Properties.of().strength(0.5F, 0.25F).lightLevel(value -> 8).sound(SoundType.MEDIUM_AMETHYST_BUD).setId(ResourceKey.create(Registries.BLOCK, ResourceLocation.tryBuild("chimes", "amethyst_chimes"))));

	public static WindBellBlock WINDBELL = new WindBellBlock(BlockBehaviour.Properties.of().strength(0.5F, 0.25F).sound(SoundType.GLASS).setId(ResourceKey.create(Registries.BLOCK, ResourceLocation.tryBuild("chimes", "glass_bells"))));



	/**
	 * These types stay null here and must be assigned before any chime block entity is created.
	 */
	public static BlockEntityType<WindChimeBE.BambooBE> BAMBOO_WIND_CHIME_BLOCK_ENTITY;
	public static BlockEntityType<WindChimeBE.IronBE> IRON_WIND_CHIME_BLOCK_ENTITY;
	public static BlockEntityType<WindChimeBE.CopperBE> COPPER_WIND_CHIME_BLOCK_ENTITY;
	public static BlockEntityType<WindChimeBE.AmethystBE> AMETHYST_WIND_CHIME_BLOCK_ENTITY;
	public static BlockEntityType<WindBellBE> WIND_BELL_BLOCK_ENTITY;

	/**
	 * Recipes are built through WindBellCustomRecipe::new, which CustomRecipe.Serializer passes
	 * only the crafting book category.
	 */
	public static RecipeSerializer<WindBellCustomRecipe> GLASS_WIND_BELL_CUSTOM = new CustomRecipe.Serializer<>(WindBellCustomRecipe::new);



}
