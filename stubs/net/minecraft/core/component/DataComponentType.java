// Stand-in for Minecraft's DataComponentType: the key of one kind of item component, typed by its value.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}
