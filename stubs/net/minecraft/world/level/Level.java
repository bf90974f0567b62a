// Stand-in (stubs/) for Minecraft's Level: only its weather; not the game.
package net.minecraft.world.level;

public class Level {
    private boolean raining;

    public boolean isRaining() {
        return raining;
    }

    public void setRaining(boolean raining) {
        this.raining = raining;
    }
}
