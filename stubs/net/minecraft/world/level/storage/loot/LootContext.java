// Stand-in for Minecraft's LootContext: the situation loot is generated in, which loot conditions test.
package net.minecraft.world.level.storage.loot;

public class LootContext {
}
