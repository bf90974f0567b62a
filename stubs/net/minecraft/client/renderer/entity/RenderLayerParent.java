// Stand-in (stubs/) for Minecraft's RenderLayerParent; not the game.
package net.minecraft.client.renderer.entity;

public interface RenderLayerParent<S, M> {
    M getModel();
}
