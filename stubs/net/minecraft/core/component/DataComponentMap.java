// Stand-in for Minecraft's DataComponentMap: an item's components by kind; set is what a component patch does.
package net.minecraft.core.component;

import java.util.HashMap;
import java.util.Map;

public class DataComponentMap {
    private final Map<DataComponentType<?>, Object> values = new HashMap<>();

    public <T> void set(DataComponentType<T> type, T value) { values.put(type, value); }

    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(DataComponentType<T> type, T defaultValue) {
        return (T) values.getOrDefault(type, defaultValue);
    }
}
