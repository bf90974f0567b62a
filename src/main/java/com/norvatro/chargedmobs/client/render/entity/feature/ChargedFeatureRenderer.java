/*
 * Draws a scrolling energy-swirl overlay with the creeper armor texture on top of a living entity
 * whenever its render state reports it is charged. render asks shouldRender, opens an energy-swirl
 * buffer whose texture offsets grow with the entity's age, poses the parent's model from the same
 * state and draws it into that buffer. Subclasses can swap the texture, the model or the
 * horizontal scroll rate through the protected getters.
 */
package com.norvatro.chargedmobs.client.render.entity.feature;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.norvatro.chargedmobs.api.ChargedEntityRenderState;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ChargedFeatureRenderer extends RenderLayer<LivingEntityRenderState, EntityModel<LivingEntityRenderState>> {
    /**
     * Taken from the parent at construction, so the overlay redraws the parent's own model;
     * setupAnim in render re-poses that shared instance with the same state.
     */
    private final EntityModel<LivingEntityRenderState> model;
    private static final ResourceLocation SKIN = ResourceLocation.parse("textures/entity/creeper/creeper_armor.png");

    public ChargedFeatureRenderer(RenderLayerParent<LivingEntityRenderState, EntityModel<LivingEntityRenderState>> context) {
        super(context);
        this.model = context.getModel();
    }

    @Override
    public void render(PoseStack matrices, MultiBufferSource vertexConsumers, int light, LivingEntityRenderState state, float limbAngle, float limbDistance) {
        if (shouldRender(state)) {
            float ageInTicks = state.ageInTicks;
            EntityModel<LivingEntityRenderState> entityModel = getEnergySwirlModel();
            // Both offsets are age times 0.01 wrapped by % 1.0, so the swirl loops every 100
            // ticks; for example, ageInTicks 250 gives 2.5, which wraps to 0.5 on both axes.
            VertexConsumer vertexConsumer = vertexConsumers.getBuffer(RenderType.energySwirl(getEnergySwirlTexture(), getEnergySwirlX(ageInTicks) % 1.0F, ageInTicks * 0.01F % 1.0F));
            entityModel.setupAnim(state);
            entityModel.renderToBuffer(matrices, vertexConsumer, light, OverlayTexture.NO_OVERLAY, -8355712);
        }
    }

    protected boolean shouldRender(LivingEntityRenderState state) {
        // Precondition: every state passed in must implement ChargedEntityRenderState, otherwise
        // this cast throws ClassCastException during rendering.
        return ((ChargedEntityRenderState) state).chargedMobs_1_21_4$getCharged();
    }

    protected float getEnergySwirlX(float partialAge) {
        return partialAge * 0.01F;
    }

    protected ResourceLocation getEnergySwirlTexture() {
        return SKIN;
    }

    protected EntityModel<LivingEntityRenderState> getEnergySwirlModel() {
        return this.model;
    }
}
