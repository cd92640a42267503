// Stand-in for Forge's Dist (not the real class): which side a class or subscriber is meant for.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
