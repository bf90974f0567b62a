// Stand-in (stubs/) for Minecraft's ServerLevel: the entities added to it, ticked together.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final List<Entity> entities = new ArrayList<>();

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public void tick() {
        entities.forEach(Entity::tick);
    }
}
