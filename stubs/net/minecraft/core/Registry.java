// Stand-in for Minecraft's Registry: values by id and ids by value; a registry with a default id gives that
// entry (air, for items) for an unknown id.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    public final ResourceKey<? extends Registry<T>> key;
    private final ResourceLocation defaultId;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    public <V extends T> V register(ResourceLocation id, V value) {
        // A repeated id overwrites here; the game's registry refuses it.
        byId.put(id, value);
        ids.put(value, id);
        return value;
    }

    public T get(ResourceLocation id) { return byId.containsKey(id) ? byId.get(id) : byId.get(defaultId); }

    public ResourceLocation getKey(T value) { return ids.getOrDefault(value, defaultId); }

    public Optional<Holder<T>> getHolder(ResourceLocation id) {
        return Optional.ofNullable(byId.get(id)).map(Holder::direct);
    }

    public Set<ResourceLocation> keySet() { return byId.keySet(); }
}
