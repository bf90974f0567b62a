// Stand-in (stubs/) for Minecraft's built-in registries, with the few entity types the mod's
// defaults name, one monster they don't (enderman), one friendly mob (pig) and the lightning bolt.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;

public final class BuiltInRegistries {
    public static final Registry<Attribute> ATTRIBUTE = new Registry<>();
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>();

    static {
        Attributes.bootstrap();
        for (String monster : List.of("zombie", "drowned", "husk", "zombie_villager", "ravager", "witch", "pillager",
                "evoker", "vindicator", "slime", "spider", "skeleton", "stray", "bogged", "wither_skeleton", "creeper",
                "guardian", "elder_guardian", "warden", "silverfish", "breeze", "phantom", "vex", "hoglin", "zoglin",
                "piglin_brute", "ghast", "blaze", "magma_cube", "endermite", "shulker", "creaking", "enderman")) {
            // Each of these builds a plain LivingEntity, whereas the game builds a class of its
            // own for each type.
            Registry.register(ENTITY_TYPE, monster, new EntityType<>(LivingEntity::new, MobCategory.MONSTER));
        }
        Registry.register(ENTITY_TYPE, "pig", new EntityType<>(LivingEntity::new, MobCategory.CREATURE));
        Registry.register(ENTITY_TYPE, "lightning_bolt", new EntityType<>(LightningBolt::new, MobCategory.MISC));
    }
}
