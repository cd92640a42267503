// Stand-in for Forge's ForgeRegistries (not the real class): the game's registries the mod's DeferredRegisters fill.
package net.minecraftforge.registries;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * These registries only give their key, while Forge's can also look up and list their entries.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = () -> Registries.BLOCK;
    public static final IForgeRegistry<Item> ITEMS = () -> Registries.ITEM;
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = () -> Registries.BLOCK_ENTITY_TYPE;
    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = () -> Registries.RECIPE_SERIALIZER;
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = () -> Registries.PARTICLE_TYPE;
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = () -> Registries.SOUND_EVENT;
}
