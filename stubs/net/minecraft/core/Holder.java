// Stand-in for Minecraft's Holder: a reference to a value, such as a registered mob effect.
package net.minecraft.core;

@FunctionalInterface
public interface Holder<T> {
    T value();

    static <T> Holder<T> direct(T value) { return () -> value; }
}
