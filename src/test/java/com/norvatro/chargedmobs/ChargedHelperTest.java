/*
 * Tests ChargedHelper.applyAttributeModifiers on stub entities. One test covers a health add and
 * multiply applied twice. The other covers a type whose configured attack bonus has no attribute
 * to land on.
 */
package com.norvatro.chargedmobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.norvatro.chargedmobs.config.ModConfig;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.junit.jupiter.api.Test;

class ChargedHelperTest {
    /**
     * Builds an unspawned entity from its registry id. An unknown id gives a NullPointerException,
     * and a non-living type fails the cast.
     */
    static LivingEntity create(String id, ServerLevel level) {
        return (LivingEntity) BuiltInRegistries.ENTITY_TYPE.getValue(ResourceLocation.parse(id)).create(level);
    }

    @Test
    void addsBeforeMultiplyingAndReplacesOnReapply() {
        ModConfig config = new ModConfig();
        config.healthAdd.put("minecraft:zombie", 10.0);
        config.healthMul.put("minecraft:zombie", 0.5);
        LivingEntity zombie = create("minecraft:zombie", new ServerLevel());

        ChargedHelper.applyAttributeModifiers(zombie, config, "minecraft:zombie");
        // 45 comes from base 20 plus 10, giving 30, then times 1.5. Multiplying first would give
        // 20 × 1.5 + 10 = 40.
        assertEquals(45.0, zombie.getAttribute(Attributes.MAX_HEALTH).getValue());
        ChargedHelper.applyAttributeModifiers(zombie, config, "minecraft:zombie");
        // Still 45 after a second call, so reapplying replaces the earlier modifiers rather than
        // stacking on them.
        assertEquals(45.0, zombie.getAttribute(Attributes.MAX_HEALTH).getValue());
    }

    @Test
    void leavesUnconfiguredTypesAndSkipsMissingAttributes() {
        ModConfig config = new ModConfig();
        config.damageAdd.put("minecraft:pig", 3.0);
        LivingEntity pig = create("minecraft:pig", new ServerLevel());

        ChargedHelper.applyAttributeModifiers(pig, config, "minecraft:pig");
        // The pig stub has no attack damage attribute because only monsters get one, so the damage
        // bonus must be skipped without failing.
        assertNull(pig.getAttribute(Attributes.ATTACK_DAMAGE));
        // Attributes the config does not name keep their defaults.
        assertEquals(20.0, pig.getAttribute(Attributes.MAX_HEALTH).getValue());
        assertEquals(0.0, pig.getAttribute(Attributes.ARMOR).getValue());
    }
}
