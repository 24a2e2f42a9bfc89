// Stand-in for Minecraft's BlockBehaviour: a block's Properties, of which the stand-in keeps the map colour and
// whether it drops loot.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    public final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        public String mapColor = "none";
        public boolean hasLootTable = true;

        public static Properties ofFullCopy(BlockBehaviour block) {
            Properties copy = new Properties();
            copy.mapColor = block.properties.mapColor;
            copy.hasLootTable = block.properties.hasLootTable;
            return copy;
        }

        public Properties noLootTable() { hasLootTable = false; return this; }
    }
}
