// Stand-in for Minecraft's Biome: only named through biome keys here.
package net.minecraft.world.level.biome;

public class Biome {
}
