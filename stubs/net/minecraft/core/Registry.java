// Stand-in (stubs/) for Minecraft's Registry: values by id, in registration order; not the game.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();

    public static <T> T register(Registry<? super T> registry, String path, T value) {
        // A repeated id overwrites here; the game's registry throws.
        registry.byId.put(ResourceLocation.withDefaultNamespace(path), value);
        return value;
    }

    public Stream<T> stream() {
        return byId.values().stream();
    }

    public ResourceLocation getKey(T value) {
        return byId.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public T getValue(ResourceLocation id) {
        return byId.get(id);
    }
}
