/*
 * Holds the mod's settings as one Gson-serialized object whose public fields map entity id strings
 * such as "minecraft:zombie" to per-attribute values, along with switches and id sets. loadConfig
 * builds the object from a JSON file or from defaults. When autoGenerate is on,
 * syncWithRegisteredEntities then scans the entity registry and puts every non-friendly,
 * non-banned entity that no attribute map mentions yet into one randomly chosen map named in
 * randomAttribute. loadConfig writes the result back to the same file, so the assignments persist
 * and later loads skip those entities.
 */
package com.norvatro.chargedmobs.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public class ModConfig {
    /**
     * Pretty printing keeps the saved file indented and editable by hand; reads and writes share
     * this instance, so JSON keys are exactly the Java field names, capitalised ones like
     * NaturallyCharged included.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Read only after parsing, so a file that sets it to false makes loadConfig skip the sync
     * step, yet the file is still rewritten.
     */
    public boolean autoGenerate = true;
    public boolean NaturallyCharged = true;
    public boolean NaturallyChargedNeedRain = true;
    public double ChargedChange = 0.05;


    /**
     * Attributes come in Mul/Add map pairs keyed by entity id; maps left empty here gain entries
     * only from the JSON file or from sync.
     */
    public Map<String, Double> damageMul = new HashMap<>();
    public Map<String, Double> damageAdd = new HashMap<>();

    public Map<String, Double> armorMul = new HashMap<>();
    public Map<String, Double> armorAdd = new HashMap<>();
    {
        // Instance initializers run both for new ModConfig() and when Gson builds the object
        // through the no-arg constructor, so these seeds survive only if the JSON lacks the
        // armorAdd key; a present key replaces the whole map, even an empty {}.
        armorAdd.put("minecraft:zombie", 4.0);
        armorAdd.put("minecraft:drowned", 4.0);
        armorAdd.put("minecraft:husk", 4.0);
        armorAdd.put("minecraft:zombie_villager", 4.0);
    }

    public Map<String, Double> toughnessMul = new HashMap<>();
    public Map<String, Double> toughnessAdd = new HashMap<>();

    public Map<String, Double> knockbackMul = new HashMap<>();
    public Map<String, Double> knockbackAdd = new HashMap<>();
    {
        knockbackAdd.put("minecraft:ravager", 1.5);
    }

    public Map<String, Double> knockbackResistanceMul = new HashMap<>();
    public Map<String, Double> knockbackResistanceAdd = new HashMap<>();
    {
        knockbackResistanceAdd.put("minecraft:witch", 0.5);
    }

    public Map<String, Double> followRangeMul = new HashMap<>();
    public Map<String, Double> followRangeAdd = new HashMap<>();
    {
        followRangeAdd.put("minecraft:pillager", 12.0);
        followRangeAdd.put("minecraft:evoker", 12.0);
        followRangeAdd.put("minecraft:vindicator", 12.0);
    }

    public Map<String, Double> healthMul = new HashMap<>();
    public Map<String, Double> healthAdd = new HashMap<>();
    {
        // Seeded at 6.0, while sync stores 7.0 for entities it places in healthAdd, so values in
        // this map can differ depending on where they came from.
        healthAdd.put("minecraft:slime", 6.0);
        healthAdd.put("minecraft:spider", 6.0);
    }

    public Map<String, Double> moveSpeedMul = new HashMap<>();
    public Map<String, Double> moveSpeedAdd = new HashMap<>();
    {
        moveSpeedAdd.put("minecraft:skeleton", 0.1);
        moveSpeedAdd.put("minecraft:stray", 0.1);
        moveSpeedAdd.put("minecraft:bogged", 0.1);
    }

    public Map<String, Double> flyingSpeedMul = new HashMap<>();
    public Map<String, Double> flyingSpeedAdd = new HashMap<>();

    public Map<String, Double> spawnReinforcementsMul = new HashMap<>();
    public Map<String, Double> spawnReinforcementsAdd = new HashMap<>();

    public Map<String, Double> absorptionMul = new HashMap<>();
    public Map<String, Double> absorptionAdd = new HashMap<>();

    public Map<String, Double> fallDamageMultiplierMul = new HashMap<>();
    public Map<String, Double> fallDamageMultiplierAdd = new HashMap<>();

    // 生物体型 Scale 相关属性
    public Map<String, Double> scaleMul = new HashMap<>();
    public Map<String, Double> scaleAdd = new HashMap<>();

    // 跳跃力度
    public Map<String, Double> jumpStrengthMul = new HashMap<>();
    public Map<String, Double> jumpStrengthAdd = new HashMap<>();
    // 安全坠落高度
    public Map<String, Double> safeFallDistanceMul = new HashMap<>();
    public Map<String, Double> safeFallDistanceAdd = new HashMap<>();
    // 越障高度
    public Map<String, Double> stepHeightMul = new HashMap<>();
    public Map<String, Double> stepHeightAdd = new HashMap<>();
    // 爆炸击退抗性
    public Map<String, Double> explosionKnockbackResistanceMul = new HashMap<>();
    public Map<String, Double> explosionKnockbackResistanceAdd = new HashMap<>();
    // 燃烧时间（Burning Time）相关属性
    public Map<String, Double> burningTimeMul = new HashMap<>();      // 燃烧时间乘数
    public Map<String, Double> burningTimeAdd = new HashMap<>();      // 燃烧时间加法
    // 移动效率属性（Movement Efficiency）
    public Map<String, Double> movementEfficiencyMul = new HashMap<>();  // 移动效率乘数
    public Map<String, Double> movementEfficiencyAdd = new HashMap<>();  // 移动效率加法

    public Map<String, Double> oxygenBonusMul = new HashMap<>();
    public Map<String, Double> oxygenBonusAdd = new HashMap<>();
    // 水移动效率属性（Water Movement Efficiency）
    public Map<String, Double> waterMovementEfficiencyMul = new HashMap<>();  // 水移动效率乘数
    public Map<String, Double> waterMovementEfficiencyAdd = new HashMap<>();  // 水移动效率加法
    // 闪电免疫（默认为史莱姆、蜘蛛）
    public Set<String> immunityLightning = Set.of("minecraft:slime", "minecraft:spider");
    /**
     * Names must match keys of attributeConfigs in syncWithRegisteredEntities exactly; unknown
     * names are ignored, and if none match, sync adds nothing. Each usable name is equally likely
     * to be picked, one in six with these defaults.
     */
    public Set<String> randomAttribute= Set.of("armorAdd", "healthAdd", "healthMul", "followRangeAdd", "followRangeMul", "knockbackResistanceAdd");

    /**
     * Compared with registry keys in namespace:path form; banned ids are never auto-assigned, but
     * entries already written into any map by hand are left alone.
     */
    public Set<String> banMobs = Set.of(
            "minecraft:wither_skeleton", "minecraft:creeper",
            // 水生
            "minecraft:guardian", "minecraft:elder_guardian",
            // 特殊敌对生物
            "minecraft:warden",
            "minecraft:silverfish", "minecraft:breeze",
            // 小怪
            "minecraft:phantom", "minecraft:vex",
            // 地狱生物
            "minecraft:hoglin", "minecraft:zoglin", "minecraft:piglin_brute", "minecraft:ghast",
            "minecraft:blaze", "minecraft:magma_cube",
            "minecraft:endermite", "minecraft:shulker",
            "minecraft:creaking"
    );



    /** 读取或生成配置 */
    public static ModConfig loadConfig(File file) {
        ModConfig cfg;
        // A missing path and a directory both fall through to defaults; in the directory case the
        // later saveConfig call fails, because a directory cannot be opened for writing.
        if (file.exists() && file.isFile()) {
            try (FileInputStream fis = new FileInputStream(file);
                 InputStreamReader isr = new InputStreamReader(fis, StandardCharsets.UTF_8);
                 BufferedReader reader = new BufferedReader(isr)) {
                // Fields absent from the JSON keep their initializer values; malformed JSON throws
                // Gson's unchecked JsonSyntaxException, which the IOException catch does not
                // intercept.
                cfg = GSON.fromJson(reader, ModConfig.class);
            } catch (IOException e) {
                // Only read errors reach here; they are rethrown unchecked, so the caller never
                // receives a partially loaded config.
                throw new RuntimeException("Failed to load config", e);
            }
            // 空文件时 Gson 返回 null，改用默认配置
            if (cfg == null) {
                cfg = new ModConfig();
            }
        } else {
            cfg = new ModConfig();
        }
        // 如果启用 autoGenerate，才调用同步逻辑
        if (cfg.autoGenerate) {
            // Sync changes cfg's maps in place before the save below, so new assignments reach the
            // file in this same call.
            cfg.syncWithRegisteredEntities();
        }

        // 保存配置（无论是否自动生成都要保存）
        cfg.saveConfig(file);
        return cfg;
    }


    /** 保存配置到文件 */
    public void saveConfig(File config) {
        // Opening the stream truncates any existing file first; the parent directory must already
        // exist, otherwise the open fails and is rethrown unchecked.
        try (FileOutputStream cfos = new FileOutputStream(config);
             Writer writer = new OutputStreamWriter(cfos, StandardCharsets.UTF_8)) {
            GSON.toJson(this, writer);
        } catch (IOException e) {
            throw new RuntimeException("Failed to load config", e);
        }
    }

    /**
     * 配置同步逻辑：对每个未被禁用的非友好注册实体，
     * 若它不在任何属性 MAP 中，则随机放入 randomAttribute 所列的某个 MAP（使用其默认值）
     */
    public void syncWithRegisteredEntities() {
        // 实体类型注册表
        Registry<EntityType<?>> registry = BuiltInRegistries.ENTITY_TYPE;

// 构建属性名→配置字段映射
        Map<String, MapConfigEntry> attributeConfigs = new HashMap<>();
        // 基础配置
        attributeConfigs.put("damageMul", new MapConfigEntry(damageMul, 0.5));
        // Each entry holds the live field map plus the value stored when sync picks it; for
        // example, an entity placed in damageAdd gets 4.0 and one placed in healthAdd gets 7.0.
        attributeConfigs.put("damageAdd", new MapConfigEntry(damageAdd, 4.0));
        attributeConfigs.put("armorMul", new MapConfigEntry(armorMul, 0.5));
        attributeConfigs.put("armorAdd", new MapConfigEntry(armorAdd, 4.0));
        attributeConfigs.put("toughnessMul", new MapConfigEntry(toughnessMul, 0.5));
        attributeConfigs.put("toughnessAdd", new MapConfigEntry(toughnessAdd, 5.0));
        attributeConfigs.put("knockbackMul", new MapConfigEntry(knockbackMul, 0.5));
        attributeConfigs.put("knockbackAdd", new MapConfigEntry(knockbackAdd, 1.5));
        attributeConfigs.put("knockbackResistanceMul", new MapConfigEntry(knockbackResistanceMul, 0.5));
        attributeConfigs.put("knockbackResistanceAdd", new MapConfigEntry(knockbackResistanceAdd, 0.3));
        attributeConfigs.put("followRangeMul", new MapConfigEntry(followRangeMul, 0.5));
        attributeConfigs.put("followRangeAdd", new MapConfigEntry(followRangeAdd, 16.0));
        attributeConfigs.put("healthMul", new MapConfigEntry(healthMul, 0.5));
        attributeConfigs.put("healthAdd", new MapConfigEntry(healthAdd, 7.0));
        attributeConfigs.put("moveSpeedMul", new MapConfigEntry(moveSpeedMul, 0.3));
        attributeConfigs.put("moveSpeedAdd", new MapConfigEntry(moveSpeedAdd, 0.1));
        attributeConfigs.put("flyingSpeedMul", new MapConfigEntry(flyingSpeedMul, 0.5));
        attributeConfigs.put("flyingSpeedAdd", new MapConfigEntry(flyingSpeedAdd, 0.1));
        attributeConfigs.put("spawnReinforcementsMul", new MapConfigEntry(spawnReinforcementsMul, 0.5));
        attributeConfigs.put("spawnReinforcementsAdd", new MapConfigEntry(spawnReinforcementsAdd, 0.1));
        attributeConfigs.put("absorptionMul", new MapConfigEntry(absorptionMul, 0.5));
        attributeConfigs.put("absorptionAdd", new MapConfigEntry(absorptionAdd, 2.0));
        attributeConfigs.put("fallDamageMultiplierMul", new MapConfigEntry(fallDamageMultiplierMul, 0.5));
        attributeConfigs.put("fallDamageMultiplierAdd", new MapConfigEntry(fallDamageMultiplierAdd, 0.1));
        attributeConfigs.put("scaleMul", new MapConfigEntry(scaleMul, 0.5));
        attributeConfigs.put("scaleAdd", new MapConfigEntry(scaleAdd, 0.2));
        attributeConfigs.put("jumpStrengthMul", new MapConfigEntry(jumpStrengthMul, 0.5));
        attributeConfigs.put("jumpStrengthAdd", new MapConfigEntry(jumpStrengthAdd, 0.2));
        attributeConfigs.put("safeFallDistanceMul", new MapConfigEntry(safeFallDistanceMul, 0.5));
        attributeConfigs.put("safeFallDistanceAdd", new MapConfigEntry(safeFallDistanceAdd, 2.0));
        attributeConfigs.put("stepHeightMul", new MapConfigEntry(stepHeightMul, 0.5));
        attributeConfigs.put("stepHeightAdd", new MapConfigEntry(stepHeightAdd, 1.0));
        attributeConfigs.put("explosionKnockbackResistanceMul", new MapConfigEntry(explosionKnockbackResistanceMul, 0.5));
        attributeConfigs.put("explosionKnockbackResistanceAdd", new MapConfigEntry(explosionKnockbackResistanceAdd, 0.3));
        attributeConfigs.put("burningTimeMul", new MapConfigEntry(burningTimeMul, 0.5));
        attributeConfigs.put("burningTimeAdd", new MapConfigEntry(burningTimeAdd, 10.0));
        attributeConfigs.put("movementEfficiencyMul", new MapConfigEntry(movementEfficiencyMul, 0.5));
        attributeConfigs.put("movementEfficiencyAdd", new MapConfigEntry(movementEfficiencyAdd, 0.1));
        attributeConfigs.put("oxygenBonusMul", new MapConfigEntry(oxygenBonusMul, 0.5));
        attributeConfigs.put("oxygenBonusAdd", new MapConfigEntry(oxygenBonusAdd, 10.0));
        attributeConfigs.put("waterMovementEfficiencyMul", new MapConfigEntry(waterMovementEfficiencyMul, 0.5));
        attributeConfigs.put("waterMovementEfficiencyAdd", new MapConfigEntry(waterMovementEfficiencyAdd, 0.3));

// 根据randomAttribute列表构建动态配置
        List<MapConfigEntry> dynamicRandomList = new ArrayList<>();
        // Resolves names in randomAttribute's iteration order; a name without a matching key, such
        // as a misspelling in the JSON, is skipped without error.
        for (String attr : randomAttribute) {
            MapConfigEntry entry = attributeConfigs.get(attr);
            if (entry != null) {
                dynamicRandomList.add(entry);
            }
        }

// 全部字段的 Map 集合，仅用于存在性判定（值不使用）
        List<MapConfigEntry> allEntries =Arrays.asList(
                new MapConfigEntry(damageMul, 0.0),
                new MapConfigEntry(damageAdd, 0.0),
                new MapConfigEntry(armorMul, 0.0),
                new MapConfigEntry(armorAdd, 0.0),
                new MapConfigEntry(toughnessMul, 0.0),
                new MapConfigEntry(toughnessAdd, 0.0),
                new MapConfigEntry(knockbackMul, 0.0),
                new MapConfigEntry(knockbackAdd, 0.0),
                new MapConfigEntry(knockbackResistanceMul, 0.0),
                new MapConfigEntry(knockbackResistanceAdd, 0.0),
                new MapConfigEntry(followRangeMul, 0.0),
                new MapConfigEntry(followRangeAdd, 0.0),
                new MapConfigEntry(healthMul, 0.0),
                new MapConfigEntry(healthAdd, 0.0),
                new MapConfigEntry(moveSpeedMul, 0.0),
                new MapConfigEntry(moveSpeedAdd, 0.0),
                new MapConfigEntry(flyingSpeedMul, 0.0),
                new MapConfigEntry(flyingSpeedAdd, 0.0),
                new MapConfigEntry(spawnReinforcementsMul, 0.0),
                new MapConfigEntry(spawnReinforcementsAdd, 0.0),
                new MapConfigEntry(absorptionMul, 0.0),
                new MapConfigEntry(absorptionAdd, 0.0),
                new MapConfigEntry(fallDamageMultiplierMul, 0.0),
                new MapConfigEntry(fallDamageMultiplierAdd, 0.0),
                new MapConfigEntry(scaleMul, 0.0),
                new MapConfigEntry(scaleAdd, 0.0),
                new MapConfigEntry(jumpStrengthMul, 0.0),
                new MapConfigEntry(jumpStrengthAdd, 0.0),
                new MapConfigEntry(safeFallDistanceMul, 0.0),
                new MapConfigEntry(safeFallDistanceAdd, 0.0),
                new MapConfigEntry(stepHeightMul, 0.0),
                new MapConfigEntry(stepHeightAdd, 0.0),
                new MapConfigEntry(explosionKnockbackResistanceMul, 0.0),
                new MapConfigEntry(explosionKnockbackResistanceAdd, 0.0),
                new MapConfigEntry(burningTimeMul, 0.0),
                new MapConfigEntry(burningTimeAdd, 0.0),
                new MapConfigEntry(movementEfficiencyMul, 0.0),
                new MapConfigEntry(movementEfficiencyAdd, 0.0),
                new MapConfigEntry(oxygenBonusMul, 0.0),
                new MapConfigEntry(oxygenBonusAdd, 0.0),
                new MapConfigEntry(waterMovementEfficiencyMul, 0.0),
                new MapConfigEntry(waterMovementEfficiencyAdd, 0.0)
        );

        // Checked after both lists are built; with no usable attribute names the registry is never
        // scanned and every map stays as loaded.
        if (dynamicRandomList.isEmpty()) return;

        // Unseeded, so which map an entity lands in differs between runs; once an entity has been
        // assigned and saved, later loads find it present and leave it alone.
        Random random = new Random();
        // Keeps only types whose category reports not friendly and whose id string is absent from
        // banMobs.
        registry.stream()
                .filter(entityType -> !entityType.getCategory().isFriendly())
                .filter(entityType -> !banMobs.contains(registry.getKey(entityType).toString()))
                .forEach(entityType -> {
                    ResourceLocation id = registry.getKey(entityType);
                    String key = id.toString();

                    // Searches every attribute map, not only the randomAttribute ones, so an
                    // entity already configured by hand in, say, scaleMul receives no further
                    // entry.
                    boolean existsInAny = allEntries.stream()
                            .anyMatch(entry -> entry.map.containsKey(key));

                    if (!existsInAny) {
                        // 从动态生成的列表中选择
                        MapConfigEntry selected = dynamicRandomList.get(
                                random.nextInt(dynamicRandomList.size())
                        );
                        // The record holds the field's own map, so this put changes the config
                        // itself; for example, if the pick lands on healthAdd, the id is stored
                        // with 7.0.
                        selected.map.put(key, selected.defaultValue);
                    }
                });
    }

    /**
     * Pairs a reference to one attribute map with the value sync inserts; as a nested type rather
     * than a field, it never appears in the saved JSON.
     */
    private record MapConfigEntry(Map<String, Double> map, double defaultValue) {
    }
}
