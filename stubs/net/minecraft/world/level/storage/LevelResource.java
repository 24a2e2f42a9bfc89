// Stand-in for Minecraft's LevelResource: a place in the world folder, relative to its root.
package net.minecraft.world.level.storage;

public record LevelResource(String id) {
    public static final LevelResource ROOT = new LevelResource(".");
}
