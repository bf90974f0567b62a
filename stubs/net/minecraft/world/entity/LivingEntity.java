// Stand-in (stubs/) for Minecraft's LivingEntity: it has every attribute, but attack damage only
// when it is a monster.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        // Unlike the game, where each type lists its own attributes, attack damage here depends on
        // category alone.
        BuiltInRegistries.ATTRIBUTE.stream()
                .filter(attribute -> attribute != Attributes.ATTACK_DAMAGE.value() || type.getCategory() == MobCategory.MONSTER)
                .forEach(attribute -> attributes.put(attribute, new AttributeInstance(attribute)));
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.get(attribute.value());
    }

    // Declared here, as in the game, for the mod's LivingEntityMixin to inject into.
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
    }
}
