// Stand-in (stubs/) for Minecraft's EntityDataSerializers; not the game.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>() {
    };
}
