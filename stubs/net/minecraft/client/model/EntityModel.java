// Stand-in (stubs/) for Minecraft's EntityModel: drawing hands its colour to the consumer.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public class EntityModel<T> {
    public void setupAnim(T state) {
    }

    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, int color) {
        buffer.setColor(color);
    }
}
