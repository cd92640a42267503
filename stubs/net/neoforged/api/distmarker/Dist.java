// Stand-in for NeoForge's Dist (not the real class): the two physical sides a mod can run on.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
