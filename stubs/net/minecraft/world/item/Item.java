// Stand-in for Minecraft's Item: a kind of item, with its stack size, crafting remainder and default components
// (rarity and attribute modifiers) taken from its Properties.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public class Item {
    public final int maxStackSize;
    public final Item craftingRemainingItem;
    private final DataComponentMap components = new DataComponentMap();

    public Item(Properties properties) {
        maxStackSize = properties.maxStackSize;
        craftingRemainingItem = properties.craftRemainder;
        // Only rarity and modifiers go in the components; Minecraft's also hold max stack size,
        // lore and more.
        components.set(DataComponents.RARITY, properties.rarity);
        components.set(DataComponents.ATTRIBUTE_MODIFIERS, properties.attributes);
    }

    public ItemStack getDefaultInstance() { return new ItemStack(this); }

    /** The legacy per-class modifiers; the stand-in's items keep theirs only in their components. */
    public ItemAttributeModifiers getDefaultAttributeModifiers() { return ItemAttributeModifiers.EMPTY; }

    public DataComponentMap components() { return components; }

    public static class Properties {
        private int maxStackSize = 64;
        private Item craftRemainder;
        private Rarity rarity = Rarity.COMMON;
        private ItemAttributeModifiers attributes = ItemAttributeModifiers.EMPTY;

        public Properties stacksTo(int maxStackSize) { this.maxStackSize = maxStackSize; return this; }

        public Properties craftRemainder(Item craftRemainder) { this.craftRemainder = craftRemainder; return this; }

        public Properties rarity(Rarity rarity) { this.rarity = rarity; return this; }

        public Properties attributes(ItemAttributeModifiers attributes) { this.attributes = attributes; return this; }
    }
}
