// Stand-in for Minecraft's WeightedEntry: Wrapper pairs a value with its weight in a weighted pool.
package net.minecraft.util.random;

public interface WeightedEntry {
    record Wrapper<T>(T data, int weight) implements WeightedEntry {
    }
}
