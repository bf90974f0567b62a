package com.norvatro.chargedmobs.mixin;

import com.norvatro.chargedmobs.ChargedHelper;
import com.norvatro.chargedmobs.ChargedMobs;
import com.norvatro.chargedmobs.config.ModConfig;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives each living entity added to a server level a chance to be charged.
 */
@Mixin(ServerLevel.class)
public class ServerLevelMixin {
    /**
     * At TAIL, after the entity is added whatever the result; adding one again rolls again, and a
     * charged one stays charged.
     */
    @Inject(method = "addFreshEntity(Lnet/minecraft/world/entity/Entity;)Z", at = @At("TAIL"))
    private void injectAddFreshEntity(Entity entity, CallbackInfoReturnable<Boolean> cir) {
        // Other entities, such as lightning bolts, are left alone.
        if(entity instanceof LivingEntity livingEntity){
            if(!ChargedMobs.getConfig().NaturallyCharged){
                return;
            }else if(ChargedMobs.getConfig().NaturallyChargedNeedRain && !livingEntity.level().isRaining()){
                return;
            }
            // ChargedChange is a probability; 0.25 charges about one spawn in four, and 0 or less
            // never charges.
            boolean powered = livingEntity.getRandom().nextDouble() < ChargedMobs.getConfig().ChargedChange;
            // Round-trip through NBT so the charged flag is set via the save data hooks
            CompoundTag nbt = livingEntity.saveWithoutId(new CompoundTag());
            // A flag the entity already carries, such as from summon data, is kept.
            powered |= nbt.getBoolean("powered");
            nbt.putBoolean("powered",powered);
            livingEntity.load(nbt);
            ModConfig config = ChargedMobs.getConfig();
            // The registry id as a string, like "minecraft:zombie", keys the config maps.
            ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(livingEntity.getType());
            String key = id.toString();
            // Modifiers are applied only when charged and the type is enabled, matching the
            // lightning path, so uncharged spawns keep their attributes.
            if(powered && ChargedMobs.enabledCharged(livingEntity.getType())){
                ChargedHelper.applyAttributeModifiers(livingEntity, config,key);
            }
        }
    }
}
