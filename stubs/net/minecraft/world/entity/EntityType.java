// Stand-in (stubs/) for Minecraft's EntityType: a category and a way to create the entity.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    private final BiFunction<EntityType<T>, Level, T> factory;
    private final MobCategory category;

    public EntityType(BiFunction<EntityType<T>, Level, T> factory, MobCategory category) {
        this.factory = factory;
        this.category = category;
    }

    public MobCategory getCategory() {
        return category;
    }

    public T create(Level level) {
        return factory.apply(this, level);
    }
}
