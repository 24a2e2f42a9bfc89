// Stand-in for Minecraft's PathType: how mobs path through or beside a block.
package net.minecraft.world.level.pathfinder;

public enum PathType {
    WATER,
    WATER_BORDER,
    LAVA
}
