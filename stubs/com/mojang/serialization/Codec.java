// Stand-in for DataFixerUpper's Codec: decodes a value from JSON, throwing when the JSON does not fit.
package com.mojang.serialization;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

@FunctionalInterface
public interface Codec<A> {
    /**
     * Throws here; DataFixerUpper's decode returns a DataResult instead.
     */
    A decode(JsonElement json);

    default Codec<List<A>> listOf() {
        return json -> {
            List<A> values = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray()) values.add(decode(element));
            return List.copyOf(values);
        };
    }

    default MapCodec<A> fieldOf(String name) {
        return object -> {
            if (!object.has(name)) throw new IllegalArgumentException("No key " + name + " in " + object);
            return decode(object.get(name));
        };
    }
}
