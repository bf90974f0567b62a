// Stand-in (stubs/) for Minecraft's LivingEntityRenderState; not the game.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState {
    public float ageInTicks;
}
