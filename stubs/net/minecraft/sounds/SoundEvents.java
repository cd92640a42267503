// Stand-in for Minecraft's SoundEvents (not the real class): the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent LEASH_KNOT_BREAK = create("entity.leash_knot.break");
    public static final SoundEvent LEASH_KNOT_PLACE = create("entity.leash_knot.place");
    public static final SoundEvent PUMPKIN_CARVE = create("block.pumpkin.carve");
    public static final SoundEvent AXE_STRIP = create("item.axe.strip");
    public static final SoundEvent GENERIC_SPLASH = create("entity.generic.splash");
    public static final SoundEvent PHANTOM_HURT = create("entity.phantom.hurt");

    /**
     * Builds without registering; Minecraft's SoundEvents also registers each one in the sound
     * registry.
     */
    private static SoundEvent create(String name) {
        return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(name));
    }
}
