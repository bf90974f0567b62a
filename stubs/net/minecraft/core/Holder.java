// Stand-in (stubs/) for Minecraft's Holder, a reference to a registered value; not the game.
package net.minecraft.core;

public interface Holder<T> {
    T value();
}
