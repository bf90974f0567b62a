/*
 * Holds the mod's id and its single loaded configuration, and answers whether an entity type has
 * any configured tweak. init reads the JSON config file from the platform's config directory and
 * stores it in a static field that getConfig and enabledCharged then read. init must therefore run
 * before either of them; until then getConfig returns null and enabledCharged fails when it
 * dereferences the config.
 */
package com.norvatro.chargedmobs;

import com.norvatro.chargedmobs.config.ModConfig;

import java.io.File;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public final class ChargedMobs {
    /**
     * Serves as the namespace of every modifier id in ChargedHelper and as the config file name.
     */
    public static final String MOD_ID = "chargedmobs";
    private static ModConfig config;

    public static void init() {
        // The file read is <config dir>/chargedmobs.json. Calling init again replaces the stored
        // config with a freshly loaded one.
        config = ModConfig.loadConfig(new File(ChargedMobsPlatform.getConfigDirectory() + "/" + MOD_ID + ".json"));
    }


    public static ModConfig getConfig() {

        return config;
    }

    /**
     * An entity type counts as charged when its registry id string, such as "minecraft:creeper",
     * is a key in any of the 44 config maps. Only presence is checked, so an entry whose value is
     * 0 still enables the type. The || chain stops at the first map that holds the key.
     */
    public static boolean enabledCharged(EntityType<?> entityType) {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(entityType);
        ModConfig config = getConfig();
        return ChargedMobs.isChargedInMap(id, config.damageMul) || ChargedMobs.isChargedInMap(id, config.damageAdd)
                || ChargedMobs.isChargedInMap(id, config.armorMul) || ChargedMobs.isChargedInMap(id, config.armorAdd)
                || ChargedMobs.isChargedInMap(id, config.toughnessMul) || ChargedMobs.isChargedInMap(id, config.toughnessAdd)
                || ChargedMobs.isChargedInMap(id, config.knockbackMul) || ChargedMobs.isChargedInMap(id, config.knockbackAdd)
                || ChargedMobs.isChargedInMap(id, config.knockbackResistanceMul) || ChargedMobs.isChargedInMap(id, config.knockbackResistanceAdd)
                || ChargedMobs.isChargedInMap(id, config.followRangeMul) || ChargedMobs.isChargedInMap(id, config.followRangeAdd)
                || ChargedMobs.isChargedInMap(id, config.healthMul) || ChargedMobs.isChargedInMap(id, config.healthAdd)
                || ChargedMobs.isChargedInMap(id, config.moveSpeedMul) || ChargedMobs.isChargedInMap(id, config.moveSpeedAdd)
                || ChargedMobs.isChargedInMap(id, config.flyingSpeedMul) || ChargedMobs.isChargedInMap(id, config.flyingSpeedAdd)
                || ChargedMobs.isChargedInMap(id, config.spawnReinforcementsMul) || ChargedMobs.isChargedInMap(id, config.spawnReinforcementsAdd)
                || ChargedMobs.isChargedInMap(id, config.absorptionMul) || ChargedMobs.isChargedInMap(id, config.absorptionAdd)
                || ChargedMobs.isChargedInMap(id, config.fallDamageMultiplierMul) || ChargedMobs.isChargedInMap(id, config.fallDamageMultiplierAdd)
                || ChargedMobs.isChargedInMap(id, config.scaleMul) || ChargedMobs.isChargedInMap(id, config.scaleAdd)
                || ChargedMobs.isChargedInMap(id, config.jumpStrengthMul) || ChargedMobs.isChargedInMap(id, config.jumpStrengthAdd)
                || ChargedMobs.isChargedInMap(id, config.safeFallDistanceMul) || ChargedMobs.isChargedInMap(id, config.safeFallDistanceAdd)
                || ChargedMobs.isChargedInMap(id, config.stepHeightMul) || ChargedMobs.isChargedInMap(id, config.stepHeightAdd)
                || ChargedMobs.isChargedInMap(id, config.explosionKnockbackResistanceMul) || ChargedMobs.isChargedInMap(id, config.explosionKnockbackResistanceAdd)
                || ChargedMobs.isChargedInMap(id, config.burningTimeMul) || ChargedMobs.isChargedInMap(id, config.burningTimeAdd)
                || ChargedMobs.isChargedInMap(id, config.movementEfficiencyMul) || ChargedMobs.isChargedInMap(id, config.movementEfficiencyAdd)
                || ChargedMobs.isChargedInMap(id, config.oxygenBonusMul) || ChargedMobs.isChargedInMap(id, config.oxygenBonusAdd)
                || ChargedMobs.isChargedInMap(id, config.waterMovementEfficiencyMul) || ChargedMobs.isChargedInMap(id, config.waterMovementEfficiencyAdd);
    }

    /**
     * Keys are compared against the full namespaced id from ResourceLocation.toString, so a config
     * key written without its namespace would not match.
     */
    private static boolean isChargedInMap(ResourceLocation id, Map<String, Double> configMap) {
        return configMap.containsKey(id.toString());
    }
}
