// Stand-in (stubs/) for Minecraft's Entity: synced data, ticks, fire, lightning and save data.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public abstract class Entity {
    protected final SynchedEntityData entityData;
    public int tickCount;
    private final EntityType<?> type;
    private final Level level;
    private final RandomSource random = RandomSource.create();
    private int remainingFireTicks;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    protected void readAdditionalSaveData(CompoundTag tag) {
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public RandomSource getRandom() {
        return random;
    }

    public void tick() {
        // Only counts ticks; fire never burns down here, unlike the game.
        tickCount++;
    }

    /** The vanilla effect of a strike: the entity catches fire. */
    public void thunderHit(ServerLevel level, LightningBolt lightning) {
        // Only ignites, for 160 ticks; the game's strike also deals damage.
        remainingFireTicks = 160;
    }

    public boolean isOnFire() {
        return remainingFireTicks > 0;
    }

    public CompoundTag saveWithoutId(CompoundTag tag) {
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        readAdditionalSaveData(tag);
    }
}
