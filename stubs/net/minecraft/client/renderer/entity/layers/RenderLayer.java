// Stand-in (stubs/) for Minecraft's RenderLayer; not the game.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;

public abstract class RenderLayer<S, M> {
    /**
     * Ignores the parent; the game's RenderLayer keeps it.
     */
    public RenderLayer(RenderLayerParent<S, M> renderer) {
    }

    public abstract void render(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, S renderState, float yRot, float xRot);
}
