// Stand-in for Minecraft's SoundSource (not the real enum): the volume slider a sound belongs to.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER, BLOCKS, AMBIENT, PLAYERS, NEUTRAL, HOSTILE
}
