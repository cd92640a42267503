package com.solvonex.chimes.example;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.solvonex.chimes.block.entity.WindChimeBE;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * The client's part of the host, once the Fabric main and client entry points ran: the client joins a level that holds its
 * copy of a chime and a bell from the server's level, the chime's ring reaches it, and each is rendered once.
 */
public class ClientExample {
    /** chime: either half of a placed wind chime; bell: a placed (dyed) glass wind bell; both in the server's level. */
    static void run(Level server, BlockPos chime, BlockPos bell) {
        Minecraft minecraft = Minecraft.getInstance();
        ClientLevel client = new ClientLevel();
        minecraft.setLevel(client);
        // The chunk data a client receives: each block state, and each block entity's update tag (flags 18: no neighbour updates).
        for (BlockPos pos : List.of(chime, bell)) {
            client.setBlock(pos, server.getBlockState(pos), 18);
            client.getBlockEntity(pos).loadWithComponents(server.getBlockEntity(pos).getUpdateTag(server.registryAccess()), client.registryAccess());
        }
        // A ring reaches clients as block event 1; five client ticks into the swing.
        client.blockEvent(chime, client.getBlockState(chime).getBlock(), 1, 0);
        for (int i = 0; i < 5; i++) minecraft.tick();
        WindChimeBE ringing = (WindChimeBE) client.getBlockEntity(chime);
        render("render " + client.getBlockState(chime) + " (swinging " + ringing.isSwinging + ", " + ringing.interactTicks + " ticks in)", ringing);
        render("render the bell with update tag " + server.getBlockEntity(bell).getUpdateTag(server.registryAccess()), client.getBlockEntity(bell));
    }

    private static void render(String action, BlockEntity blockEntity) {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        Minecraft.getInstance().getBlockEntityRenderDispatcher().render(blockEntity, 0.0F, new PoseStack(), buffers);
        System.out.println("== client: " + action);
        buffers.draws.forEach(draw -> System.out.println("   drew " + draw));
    }
}
