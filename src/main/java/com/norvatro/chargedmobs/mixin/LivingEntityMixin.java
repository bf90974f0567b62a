/*
 * Adds a client-synced charged flag to every living entity and keeps it across saves under the NBT
 * key "powered". The flag is registered in defineSynchedData, written on save only when true, and
 * overwritten on each load. thunderHit is the path that sets it at runtime: it may skip the
 * vanilla lightning effect for configured types, then applies the configured attribute modifiers
 * once and marks the entity charged.
 */
package com.norvatro.chargedmobs.mixin;

import com.norvatro.chargedmobs.ChargedHelper;
import com.norvatro.chargedmobs.ChargedMobs;
import com.norvatro.chargedmobs.api.ChargedEntity;
import com.norvatro.chargedmobs.config.ModConfig;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin extends Entity implements ChargedEntity{
    @Unique
    private static final EntityDataAccessor<Boolean> CHARGED = SynchedEntityData.defineId(LivingEntityMixin.class, EntityDataSerializers.BOOLEAN);
    @Unique
    LivingEntity entity = (LivingEntity)(Object)this;

    public LivingEntityMixin(EntityType<?> type, Level world) {
        super(type, world);
    }

    @Inject(method = "defineSynchedData(Lnet/minecraft/network/syncher/SynchedEntityData$Builder;)V", at = @At("TAIL"))
    private void injectInitDataTracker(SynchedEntityData.Builder builder, CallbackInfo ci) {
        builder.define(CHARGED, false);
    }
    @Inject(method = "addAdditionalSaveData(Lnet/minecraft/nbt/CompoundTag;)V", at = @At("TAIL"))
    private void injectWriteCustomDataToNbt(CompoundTag nbt, CallbackInfo ci) {
        // Only a true flag is stored, which keeps uncharged entities' save data unchanged.
        if(this.entityData.get(CHARGED)){
            nbt.putBoolean("powered", true);
        }
    }
    @Inject(method = "readAdditionalSaveData(Lnet/minecraft/nbt/CompoundTag;)V", at = @At("TAIL"))
    private void injectReadCustomDataToNbt(CompoundTag nbt, CallbackInfo ci) {
        // Runs on every load, so a save without "powered" leaves the flag false.
        this.entityData.set(CHARGED,nbt.getBoolean("powered"));
    }

    @Override
    public boolean chargedMobs_1_21_4$isCharged() {
        // A stored true still reports uncharged while the type is disabled in config, without
        // clearing the saved value.
        return (this.entityData.get(CHARGED)) && ChargedMobs.enabledCharged(this.getType());
    }

    @Override
    public void thunderHit(ServerLevel world, LightningBolt lightning) {
        ModConfig config = ChargedMobs.getConfig();
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(this.getType());
        String key = id.toString();
        // Entity types listed in the config skip the vanilla lightning effect
        if(!(ChargedMobs.getConfig().healthAdd.containsKey(key) || ChargedMobs.getConfig().healthMul.containsKey(key) || ChargedMobs.getConfig().immunityLightning.contains(key))){
            super.thunderHit(world, lightning);
        }
        // Entities younger than 20 ticks are never charged, though the vanilla effect above may
        // already have run for them.
        if(this.entity.tickCount < 20){
            return;
        }
        if(!ChargedMobs.enabledCharged(this.getType())){
            return;
        }
        // A second strike on a charged entity returns here, so applyAttributeModifiers runs only
        // on the first.
        if(this.chargedMobs_1_21_4$isCharged())
            return;
        ChargedHelper.applyAttributeModifiers(entity, config,key);
        // The flag is set only after the modifiers, after every earlier check has passed.
        this.entityData.set(CHARGED,true);
    }
}
