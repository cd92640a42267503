// Stand-in for Minecraft's BlockEntityRenderDispatcher (not the real class): keeps one renderer per block entity type, made
// when resources load (on first use if nobody loaded them), and renders a block entity with full light and no overlay.
package net.minecraft.client.renderer.blockentity;

import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderDispatcher {
    public static final int FULL_BRIGHT = 15728880;
    public static final int NO_OVERLAY = 655360;
    private final EntityModelSet entityModelSet;
    private Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers;

    public BlockEntityRenderDispatcher(EntityModelSet entityModelSet) {
        this.entityModelSet = entityModelSet;
    }

    public void onResourceManagerReload() {
        renderers = BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context(this, entityModelSet));
    }

    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> BlockEntityRenderer<E> getRenderer(E blockEntity) {
        if (renderers == null) onResourceManagerReload();
        return (BlockEntityRenderer<E>) renderers.get(blockEntity.getType());
    }

    public <E extends BlockEntity> void render(E blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource) {
        BlockEntityRenderer<E> renderer = getRenderer(blockEntity);
        if (renderer == null || blockEntity.getLevel() == null) return;
        poseStack.pushPose();
        renderer.render(blockEntity, partialTick, poseStack, bufferSource, FULL_BRIGHT, NO_OVERLAY);
        poseStack.popPose();
    }
}
