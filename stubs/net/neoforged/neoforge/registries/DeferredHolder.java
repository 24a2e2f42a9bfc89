// Stand-in for NeoForge's DeferredHolder: a registry entry that its DeferredRegister binds when the registry event fires.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    final ResourceLocation id;
    private R value;

    DeferredHolder(ResourceLocation id) { this.id = id; }

    void bind(R value) { this.value = value; }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        if (value == null) throw new IllegalStateException("Trying to access unbound value: " + id);
        return (T) value;
    }
}
