package com.norvatro.chargedmobs.api;

/**
 * Added to every living entity render state by LivingEntityRenderStateMixin.
 */
public interface ChargedEntityRenderState {
    /**
     * Written from the entity every time its render state is extracted.
     */
    void chargedMobs_1_21_4$setCharged(boolean charged);

    boolean chargedMobs_1_21_4$getCharged();
}
