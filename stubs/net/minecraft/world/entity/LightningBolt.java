// Stand-in (stubs/) for Minecraft's LightningBolt, a plain entity; not the game.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    public LightningBolt(EntityType<?> type, Level level) {
        super(type, level);
    }
}
