// Stand-in for Minecraft's Component (not the real interface): a piece of text; a translatable one reads as its key while no language is loaded.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent translatable(String key) {
        return new MutableComponent(key);
    }

    String getString();
}
