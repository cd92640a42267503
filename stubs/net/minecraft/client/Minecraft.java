// Stand-in for Minecraft's Minecraft (not the real class): the client's one instance, holding the level and player it has
// joined, the model layers, the block entity renderers and the particle engine. No window, sound or network.
package net.minecraft.client;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;

public class Minecraft {
    private static Minecraft instance;
    public ClientLevel level;
    public LocalPlayer player;
    public final ParticleEngine particleEngine = new ParticleEngine();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher(entityModels);

    public static Minecraft getInstance() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    /** Joins the level: the player stands in it and particles are made for it. */
    public void setLevel(ClientLevel level) {
        this.level = level;
        this.player = new LocalPlayer(level);
        particleEngine.setLevel(level);
    }

    /** One client tick: the player ages, the level's block entities and the particles tick. */
    public void tick() {
        if (level == null) return;
        player.tickCount++;
        level.tickBlockEntities();
        particleEngine.tick();
    }

    public EntityModelSet getEntityModels() {
        return entityModels;
    }

    public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() {
        return blockEntityRenderDispatcher;
    }
}
