// Stand-in for Minecraft's RegistryAccess (not the real class): the registries a level offers.
package net.minecraft.core;

public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess EMPTY = new RegistryAccess() {
    };
}
