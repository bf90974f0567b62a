/*
 * Applies per-entity attribute tweaks from the loaded configuration to a living entity. The public
 * entry point builds two fixed ids per attribute under the mod's namespace, one for an additive
 * modifier and one for a multiplier. It reads the matching pair of values for the given entity key
 * from the config maps and hands each pair to a private helper. The helper clears any earlier
 * modifiers with those ids and installs fresh permanent ones, so applying the config to the same
 * entity again replaces its modifiers instead of stacking them. Attributes the entity lacks are
 * skipped.
 */
package com.norvatro.chargedmobs;

import com.norvatro.chargedmobs.config.ModConfig;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.spongepowered.asm.mixin.Unique;

/**
 * Holds only static methods and no state; each call rebuilds its ids and reads only the config it
 * is given.
 */
public class ChargedHelper {

    /**
     * Covers 22 attributes, each with its own Mul/Add id pair and its own Mul/Add config maps.
     * entityKey is used directly as a map key, so it must be written exactly as the config keys
     * are. A key missing from a map yields null, which the helper turns into zero, meaning no
     * change for that attribute.
     */
    @Unique
    public static void applyAttributeModifiers(LivingEntity entity, ModConfig config, String entityKey) {
        // Each path here uses only lowercase letters, which is a valid resource path, so tryBuild
        // yields a usable id rather than null. The ids must stay stable and distinct per attribute
        // and operation, because they are how the helper finds and removes the modifiers set by an
        // earlier call.
        ResourceLocation damageMul = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "damagemul");
        ResourceLocation damageAdd = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "damageadd");
        ResourceLocation armorMul = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "armormul");
        ResourceLocation armorAdd = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "armoradd");
        ResourceLocation toughnessMul = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "toughnessmul");
        ResourceLocation toughnessAdd = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "toughnessadd");
        ResourceLocation knockbackMul = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "knockbackmul");
        ResourceLocation knockbackAdd = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "knockbackadd");
        ResourceLocation knockbackResistanceMul = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "knockbackresistancemul");
        ResourceLocation knockbackResistanceAdd = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "knockbackresistanceadd");
        ResourceLocation followRangeMul = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "followrangemul");
        ResourceLocation followRangeAdd = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "followrangeadd");
        ResourceLocation healthMul = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "healthmul");
        ResourceLocation healthAdd = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "healthadd");
        ResourceLocation moveSpeedMul = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "movespeedmul");
        ResourceLocation moveSpeedAdd = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "movespeedadd");
        ResourceLocation flyingSpeedMul = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "flyingspeedmul");
        ResourceLocation flyingSpeedAdd = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "flyingspeedadd");
        ResourceLocation spawnReinforcementsMul = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "spawnreinforcementsmul");
        ResourceLocation spawnReinforcementsAdd = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "spawnreinforcementsadd");
        ResourceLocation absorptionMul = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "absorptionmul");
        ResourceLocation absorptionAdd = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "absorptionadd");
        ResourceLocation fallDamageMultiplierMul = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "falldamagemultipliermul");
        ResourceLocation fallDamageMultiplierAdd = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "falldamagemultiplieradd");
        ResourceLocation scaleMul = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "scalemul");
        ResourceLocation scaleAdd = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "scaleadd");
        ResourceLocation jumpStrengthMul = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "jumpstrengthmul");
        ResourceLocation jumpStrengthAdd = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "jumpstrengthadd");
        ResourceLocation safeFallDistanceMul = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "safefalldistancemul");
        ResourceLocation safeFallDistanceAdd = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "safefalldistanceadd");
        ResourceLocation stepHeightMul = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "stepheightmul");
        ResourceLocation stepHeightAdd = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "stepheightadd");
        ResourceLocation explosionKnockbackResistanceMul = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "explosionknockbackresistancemul");
        ResourceLocation explosionKnockbackResistanceAdd = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "explosionknockbackresistanceadd");
        ResourceLocation burningTimeMul = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "burningtimemul");
        ResourceLocation burningTimeAdd = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "burningtimeadd");
        ResourceLocation movementEfficiencyMul = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "movementefficiencymul");
        ResourceLocation movementEfficiencyAdd = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "movementefficiencyadd");
        ResourceLocation oxygenBonusMul = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "oxygenbonusmul");
        ResourceLocation oxygenBonusAdd = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "oxygenbonusadd");
        ResourceLocation waterMovementEfficiencyMul = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "watermovementefficiencymul");
        ResourceLocation waterMovementEfficiencyAdd = ResourceLocation.tryBuild(ChargedMobs.MOD_ID, "watermovementefficiencyadd");

        // Each call touches a different attribute, so their order does not affect the result. The
        // same attribute list appears in ChargedMobs.enabledCharged, which decides whether a type
        // is treated as charged at all, so an attribute added here also needs its maps listed
        // there.
        applyModifier(entity, Attributes.ATTACK_DAMAGE, damageMul, damageAdd, config.damageMul.get(entityKey), config.damageAdd.get(entityKey));
        applyModifier(entity, Attributes.ARMOR, armorMul, armorAdd, config.armorMul.get(entityKey), config.armorAdd.get(entityKey));
        applyModifier(entity, Attributes.ARMOR_TOUGHNESS, toughnessMul, toughnessAdd, config.toughnessMul.get(entityKey), config.toughnessAdd.get(entityKey));
        applyModifier(entity, Attributes.ATTACK_KNOCKBACK, knockbackMul, knockbackAdd, config.knockbackMul.get(entityKey), config.knockbackAdd.get(entityKey));
        applyModifier(entity, Attributes.KNOCKBACK_RESISTANCE, knockbackResistanceMul, knockbackResistanceAdd, config.knockbackResistanceMul.get(entityKey), config.knockbackResistanceAdd.get(entityKey));
        applyModifier(entity, Attributes.FOLLOW_RANGE, followRangeMul, followRangeAdd, config.followRangeMul.get(entityKey), config.followRangeAdd.get(entityKey));
        applyModifier(entity, Attributes.MAX_HEALTH, healthMul, healthAdd, config.healthMul.get(entityKey), config.healthAdd.get(entityKey));
        applyModifier(entity, Attributes.MOVEMENT_SPEED, moveSpeedMul, moveSpeedAdd, config.moveSpeedMul.get(entityKey), config.moveSpeedAdd.get(entityKey));
        applyModifier(entity, Attributes.FLYING_SPEED, flyingSpeedMul, flyingSpeedAdd, config.flyingSpeedMul.get(entityKey), config.flyingSpeedAdd.get(entityKey));
        applyModifier(entity, Attributes.SPAWN_REINFORCEMENTS_CHANCE, spawnReinforcementsMul, spawnReinforcementsAdd, config.spawnReinforcementsMul.get(entityKey), config.spawnReinforcementsAdd.get(entityKey));
        applyModifier(entity, Attributes.MAX_ABSORPTION, absorptionMul, absorptionAdd, config.absorptionMul.get(entityKey), config.absorptionAdd.get(entityKey));
        applyModifier(entity, Attributes.FALL_DAMAGE_MULTIPLIER, fallDamageMultiplierMul, fallDamageMultiplierAdd, config.fallDamageMultiplierMul.get(entityKey), config.fallDamageMultiplierAdd.get(entityKey));
        applyModifier(entity, Attributes.SCALE, scaleMul, scaleAdd, config.scaleMul.get(entityKey), config.scaleAdd.get(entityKey));
        applyModifier(entity, Attributes.JUMP_STRENGTH, jumpStrengthMul, jumpStrengthAdd, config.jumpStrengthMul.get(entityKey), config.jumpStrengthAdd.get(entityKey));
        applyModifier(entity, Attributes.SAFE_FALL_DISTANCE, safeFallDistanceMul, safeFallDistanceAdd, config.safeFallDistanceMul.get(entityKey), config.safeFallDistanceAdd.get(entityKey));
        applyModifier(entity, Attributes.STEP_HEIGHT, stepHeightMul, stepHeightAdd, config.stepHeightMul.get(entityKey), config.stepHeightAdd.get(entityKey));
        applyModifier(entity, Attributes.EXPLOSION_KNOCKBACK_RESISTANCE, explosionKnockbackResistanceMul, explosionKnockbackResistanceAdd, config.explosionKnockbackResistanceMul.get(entityKey), config.explosionKnockbackResistanceAdd.get(entityKey));
        applyModifier(entity, Attributes.BURNING_TIME, burningTimeMul, burningTimeAdd, config.burningTimeMul.get(entityKey), config.burningTimeAdd.get(entityKey));
        applyModifier(entity, Attributes.MOVEMENT_EFFICIENCY, movementEfficiencyMul, movementEfficiencyAdd, config.movementEfficiencyMul.get(entityKey), config.movementEfficiencyAdd.get(entityKey));
        applyModifier(entity, Attributes.OXYGEN_BONUS, oxygenBonusMul, oxygenBonusAdd, config.oxygenBonusMul.get(entityKey), config.oxygenBonusAdd.get(entityKey));
        applyModifier(entity, Attributes.WATER_MOVEMENT_EFFICIENCY, waterMovementEfficiencyMul, waterMovementEfficiencyAdd, config.waterMovementEfficiencyMul.get(entityKey), config.waterMovementEfficiencyAdd.get(entityKey));
    }

    /**
     * Sets one attribute's pair of modifiers. The multiplier and the addition use separate ids so
     * that either can be replaced without touching the other.
     */
    @Unique
    private static void applyModifier(LivingEntity entity, Holder<Attribute> attribute, ResourceLocation mul, ResourceLocation add, Double mulValue, Double addValue) {
        AttributeInstance instance = entity.getAttribute(attribute);
        // The entity has no instance of this attribute when its type's attribute map does not
        // include it, for example flying speed on a ground mob. Such attributes are skipped
        // without error.
        if (instance == null) return;
        // Both ids are removed first because an instance rejects a modifier whose id it already
        // holds. Without this step a second call on the same entity would fail instead of
        // replacing the old values.
        instance.removeModifier(mul);
        instance.removeModifier(add);

        // Null means the entity key is absent from that config map. Zero is the neutral amount for
        // both operations, so the modifier is still added but changes nothing.
        double totalMultiplier = (mulValue != null ? mulValue : 0);
        double totalAddition = (addValue != null ? addValue : 0);

        // ADD_VALUE is added to the base before any multiplier is applied. With base 20, add 10
        // and mul 0.5, the attribute becomes (20 + 10) × (1 + 0.5) = 45.
        instance.addPermanentModifier(new AttributeModifier(add, totalAddition, AttributeModifier.Operation.ADD_VALUE));
        // ADD_MULTIPLIED_TOTAL scales the whole result by (1 + amount), so the config value is a
        // fraction on top of 1. A value of 0 leaves the attribute unchanged, 0.5 adds half again
        // and -0.5 halves it.
        instance.addPermanentModifier(new AttributeModifier(mul, totalMultiplier, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
    }
}
