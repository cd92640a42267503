// Stand-in for Minecraft's AxeItem (not the real class): an axe; stripping logs is not part of the stand-in.
package net.minecraft.world.item;

public class AxeItem extends Item {
    public AxeItem(Item.Properties properties) {
        super(properties);
    }
}
