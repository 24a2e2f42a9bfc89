// Stand-in for Minecraft's DimensionType: where a dimension's data lives in the world folder.
package net.minecraft.world.level.dimension;

import java.nio.file.Path;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class DimensionType {
    /** The world root for the overworld, DIM1 under it for the End. */
    public static Path getStorageFolder(ResourceKey<Level> dimension, Path worldRoot) {
        // Every other dimension gets the root.
        return dimension.equals(Level.END) ? worldRoot.resolve("DIM1") : worldRoot;
    }
}
