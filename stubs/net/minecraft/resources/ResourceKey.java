// Stand-in for Minecraft's ResourceKey: the id of a registry, a dimension or a registry entry.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
