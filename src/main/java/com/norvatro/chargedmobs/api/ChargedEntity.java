package com.norvatro.chargedmobs.api;

/**
 * Added to every living entity by LivingEntityMixin.
 */
public interface ChargedEntity {
    /**
     * False once the entity's type leaves the config, even after a strike.
     */
    boolean chargedMobs_1_21_4$isCharged();
}
