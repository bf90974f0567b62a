/*
 * Runs at the end of each living-entity renderer's extraction step and copies the entity's charged
 * flag across, so that drawing code that sees only the state can tell a charged mob.
 */
package com.norvatro.chargedmobs.mixin;

import com.norvatro.chargedmobs.api.ChargedEntity;
import com.norvatro.chargedmobs.api.ChargedEntityRenderState;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hands the entity's charged flag to its render state, where ChargedFeatureRenderer reads it.
 */
@Mixin(LivingEntityRenderer.class)
public abstract class LivingEntityRendererMixin {
    /**
     * TAIL puts this after the renderer has filled the state. Both casts throw ClassCastException
     * unless the entity implements ChargedEntity and the state implements
     * ChargedEntityRenderState.
     */
    @Inject(method = "extractRenderState(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;F)V", at = @At("TAIL"))
    private void injectExtractRenderState(LivingEntity entity, LivingEntityRenderState state, float partialTick, CallbackInfo ci) {
        ((ChargedEntityRenderState) state).chargedMobs_1_21_4$setCharged(((ChargedEntity) entity).chargedMobs_1_21_4$isCharged());
    }
}
