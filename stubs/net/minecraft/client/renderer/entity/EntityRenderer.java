// Stand-in (stubs/) for Minecraft's EntityRenderer; not the game.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity, S> {
    public abstract S createRenderState();

    /**
     * Empty; the game's version fills position and type.
     */
    public void extractRenderState(T entity, S state, float partialTick) {
    }

    public final S createRenderState(T entity, float partialTick) {
        S state = createRenderState();
        extractRenderState(entity, state, partialTick);
        return state;
    }
}
