// Stand-in (stubs/) for Minecraft's CompoundTag, named values of saved data; not the game.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    /** False when the key is absent. */
    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }
}
