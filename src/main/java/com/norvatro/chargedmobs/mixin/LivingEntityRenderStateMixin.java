/*
 * Gives each living entity render state a plain charged field, read and written through the
 * ChargedEntityRenderState methods.
 */
package com.norvatro.chargedmobs.mixin;

import com.norvatro.chargedmobs.api.ChargedEntityRenderState;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(LivingEntityRenderState.class)
public class LivingEntityRenderStateMixin implements ChargedEntityRenderState {
    @Unique
    boolean charged;

    @Override
    public void chargedMobs_1_21_4$setCharged(boolean charged) {
        this.charged = charged;
    }

    @Override
    public boolean chargedMobs_1_21_4$getCharged() {
        return this.charged;
    }
}
