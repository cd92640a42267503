// Stand-in for Minecraft's SoundType (not the real class): the sound set of a block, by name.
package net.minecraft.world.level.block;

public record SoundType(String name) {
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType BAMBOO = new SoundType("bamboo");
    public static final SoundType SCAFFOLDING = new SoundType("scaffolding");
    public static final SoundType CHAIN = new SoundType("chain");
    public static final SoundType COPPER = new SoundType("copper");
    public static final SoundType MEDIUM_AMETHYST_BUD = new SoundType("medium_amethyst_bud");
    public static final SoundType GLASS = new SoundType("glass");
}
