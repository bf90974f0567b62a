/*
 * End-to-end tests. Each test writes an optional config into a temporary game directory, loads the
 * mod through Host, and spawns stub mobs into a ServerLevel. The tests then check lightning
 * charging, rain spawns, saving, config reloads and the added render layer. The helpers keep the
 * order the mod needs: the file is written before Host.load reads it, and a mob is added to the
 * level and ticked to 20 before it is struck, since the tests expect younger mobs to stay
 * uncharged.
 */
package com.norvatro.chargedmobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.norvatro.chargedmobs.api.ChargedEntity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

/** The mod's jobs, with the mod loaded by the stand-in host and its mixins applied. */
class ChargedMobsJobsTest {
    /**
     * JUnit gives each test a fresh, empty directory, so config files never carry over between
     * tests.
     */
    @TempDir
    Path gameDir;
    /**
     * JUnit makes a new instance per test method, so each test starts with an empty level.
     */
    final ServerLevel level = new ServerLevel();

    /** Loads the mod, with the given config file contents when not null. */
    void load(String config) throws Exception {
        // With null nothing is written, so Host.load sees whatever file is already there, or none
        // at all; with no file, the mod writes its defaults, as the first test checks.
        if (config != null) {
            Files.createDirectories(gameDir.resolve("config"));
            Files.writeString(gameDir.resolve("config/chargedmobs.json"), config);
        }
        Host.load(gameDir);
    }

    LivingEntity spawn(String id) {
        LivingEntity mob = ChargedHelperTest.create(id, level);
        // Rain tests depend on this add: a mob added while it is raining may be charged.
        level.addFreshEntity(mob);
        return mob;
    }

    /**
     * Ticks the whole level until this mob is 20 ticks old. The mob must already be in the level
     * or the loop never ends, and every other mob in the level ages along with it.
     */
    void strikeAt20Ticks(LivingEntity mob) {
        while (mob.tickCount < 20) level.tick();
        strike(mob);
    }

    void strike(LivingEntity mob) {
        // Creates a bolt from the registry and calls thunderHit directly; the bolt is never added
        // to the level.
        mob.thunderHit(level, (LightningBolt) BuiltInRegistries.ENTITY_TYPE.getValue(ResourceLocation.parse("lightning_bolt")).create(level));
    }

    static boolean charged(LivingEntity mob) {
        return ((ChargedEntity) mob).chargedMobs_1_21_4$isCharged();
    }

    static double armor(LivingEntity mob) {
        return mob.getAttribute(Attributes.ARMOR).getValue();
    }

    @Test
    void loadingTheModWritesTheConfigAndReadsAnEditedOne() throws Exception {
        load(null);
        Path file = gameDir.resolve("config/chargedmobs.json");
        String written = Files.readString(file);
        // The zombie's armor bonus shows the defaults were written. The enderman entry shows
        // auto-generation also ran.
        assertTrue(written.contains("\"minecraft:zombie\": 4.0") && written.contains("\"minecraft:enderman\""));

        // This only changes the value if the written file has exactly this text; otherwise the
        // assertion below fails.
        Files.writeString(file, written.replace("\"ChargedChange\": 0.05", "\"ChargedChange\": 0.5"));
        // A second load reads the edited file rather than overwriting it with defaults.
        load(null);
        assertEquals(0.5, ChargedMobs.getConfig().ChargedChange);
    }

    @Test
    void lightningChargesAConfiguredMob() throws Exception {
        load(null);
        LivingEntity zombie = spawn("minecraft:zombie");
        assertEquals(0.0, armor(zombie));
        strikeAt20Ticks(zombie);
        assertTrue(charged(zombie));
        // Armor goes from 0 to 4.0, the default zombie armorAdd.
        assertEquals(4.0, armor(zombie));
    }

    @Test
    void lightningRules() throws Exception {
        // With autoGenerate false, only these four types are configured: zombie armor, a husk
        // health add, a witch health multiplier, and stray in immunityLightning.
        load("{\"autoGenerate\": false, \"armorAdd\": {\"minecraft:zombie\": 4.0}, \"healthAdd\": {\"minecraft:husk\": 1.0},"
                + " \"healthMul\": {\"minecraft:witch\": 0.5}, \"immunityLightning\": [\"minecraft:stray\"]}");
        LivingEntity zombie = spawn("minecraft:zombie");
        strike(zombie);
        // This strike lands at tick 0, so it must not charge.
        assertFalse(charged(zombie), "younger than 20 ticks");
        strikeAt20Ticks(zombie);
        // A second strike on a charged zombie leaves armor at 4.0 and still sets it on fire.
        strike(zombie);
        assertEquals(4.0, armor(zombie), "a second strike does not stack");
        assertTrue(zombie.isOnFire());

        LivingEntity pig = spawn("minecraft:pig");
        strikeAt20Ticks(pig);
        // The pig is in no map, so it stays uncharged but still burns.
        assertFalse(charged(pig));
        assertTrue(pig.isOnFire());
        // Husk and witch have only health entries, and stray is only in immunityLightning, yet all
        // three are expected not to catch fire.
        for (String immune : List.of("minecraft:husk", "minecraft:witch", "minecraft:stray")) {
            LivingEntity mob = spawn(immune);
            strikeAt20Ticks(mob);
            assertFalse(mob.isOnFire(), immune);
        }
    }

    @Test
    void aMobAddedInTheRainIsChargedByChance() throws Exception {
        // A chance of 1.0 makes the result independent of the mob's random source.
        load("{\"ChargedChange\": 1.0}");
        level.setRaining(true);
        LivingEntity zombie = spawn("minecraft:zombie");
        assertTrue(charged(zombie));
        assertEquals(4.0, armor(zombie));
    }

    @Test
    void naturalChargeRules() throws Exception {
        // The level outlives each load, while each load replaces the config that later spawns
        // read.
        level.setRaining(true);
        load("{\"NaturallyCharged\": false, \"ChargedChange\": 1.0}");
        // Each case removes one condition while the others would charge: NaturallyCharged off,
        // then a zero chance, then clear weather.
        assertFalse(charged(spawn("minecraft:zombie")), "NaturallyCharged off");
        load("{\"ChargedChange\": 0.0}");
        assertFalse(charged(spawn("minecraft:zombie")), "ChargedChange 0");
        level.setRaining(false);
        load("{\"ChargedChange\": 1.0}");
        assertFalse(charged(spawn("minecraft:zombie")), "clear weather");

        // The zombie is charged under the defaults, then re-added in rain with chance 1 under a
        // config without zombie. Armor stays 4.0, so no second set of modifiers is applied.
        load(null);
        LivingEntity zombie = spawn("minecraft:zombie");
        strikeAt20Ticks(zombie);
        load("{\"autoGenerate\": false, \"armorAdd\": {}, \"ChargedChange\": 1.0}");
        level.setRaining(true);
        level.addFreshEntity(zombie);
        assertEquals(4.0, armor(zombie), "a type left out of the config gets no modifiers");
    }

    @Test
    void theChargedFlagIsSavedAndLoaded() throws Exception {
        load(null);
        LivingEntity zombie = spawn("minecraft:zombie");
        // An uncharged mob writes no powered key at all.
        assertFalse(zombie.saveWithoutId(new CompoundTag()).contains("powered"));
        strikeAt20Ticks(zombie);
        CompoundTag tag = zombie.saveWithoutId(new CompoundTag());
        // getBoolean gives false for an absent key, so this checks that the key is present and
        // true.
        assertTrue(tag.getBoolean("powered"));

        // A fresh, unspawned zombie must take its charged flag from the tag alone.
        LivingEntity loaded = ChargedHelperTest.create("minecraft:zombie", level);
        loaded.load(tag);
        assertTrue(charged(loaded));
    }

    @Test
    void aMobWhoseTypeLeavesTheConfigReadsAsNotCharged() throws Exception {
        load(null);
        LivingEntity zombie = spawn("minecraft:zombie");
        strikeAt20Ticks(zombie);
        // Once the config stops naming zombie, the mob struck earlier reports not charged.
        load("{\"autoGenerate\": false, \"armorAdd\": {}}");
        assertFalse(charged(zombie));
    }

    /** Renders the mob once through the renderer that the loader made and the mod extended. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static List<Map.Entry<RenderType, Integer>> draws(LivingEntity mob) {
        // The buffer source hands out a consumer that records each render type with the colour
        // drawn in, so the list holds one entry per model or layer draw.
        List<Map.Entry<RenderType, Integer>> draws = new ArrayList<>();
        LivingEntityRenderer renderer = (LivingEntityRenderer) Host.RENDERERS.get(mob.getType());
        // createRenderState runs extraction, including the mod's TAIL injection, so the state
        // carries the charged flag before render; partial tick 0 makes the age exactly tickCount.
        renderer.render((LivingEntityRenderState) renderer.createRenderState(mob, 0), new PoseStack(),
                type -> colour -> draws.add(Map.entry(type, colour)), 0);
        return draws;
    }

    @Test
    void aChargedMobIsDrawnWithTheEnergySwirl() throws Exception {
        load(null);
        LivingEntity zombie = spawn("minecraft:zombie");
        LivingEntity pig = spawn("minecraft:pig");
        strikeAt20Ticks(zombie);
        strikeAt20Ticks(pig);

        // 20 × 0.01F % 1.0F is 0.2. The zombie is exactly 20 because both mobs were added
        // together: ticking the zombie to 20 ages the pig to 20 too, so the pig's call adds no
        // ticks.
        float offset = 20 * 0.01F % 1.0F;
        RenderType swirl = RenderType.energySwirl(ResourceLocation.parse("textures/entity/creeper/creeper_armor.png"), offset, offset);
        List<Map.Entry<RenderType, Integer>> zombieDraws = draws(zombie);
        List<Map.Entry<RenderType, Integer>> pigDraws = draws(pig);
        // RenderType is a record, so this entry matches only with the same texture, both offsets
        // and exactly this colour.
        assertTrue(zombieDraws.contains(Map.entry(swirl, -8355712)), zombieDraws.toString());
        // The pig is matched by name alone, so no swirl draw of any texture or offset may appear.
        assertTrue(pigDraws.stream().noneMatch(draw -> draw.getKey().name().equals("energy_swirl")), pigDraws.toString());
    }
}
