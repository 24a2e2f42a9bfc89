// Stand-in for Minecraft's Blocks: the vanilla blocks the mod copies.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block LAVA = block("fire");
    public static final Block WATER = block("water");

    private static Block block(String mapColor) {
        BlockBehaviour.Properties properties = new BlockBehaviour.Properties();
        properties.mapColor = mapColor;
        return new Block(properties);
    }
}
