// Stand-in for Minecraft's ItemStack: an item in a slot or a loot list; an air stack is empty.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/**
 * No count here, so only air is empty, unlike Minecraft's zero-count stacks.
 */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR);

    private final Item item;

    public ItemStack(Item item) { this.item = item; }

    public boolean isEmpty() { return item == Items.AIR; }

    public Item getItem() { return item; }

    public boolean is(Item item) { return this.item == item; }

    /** The client's tooltip: the item's name, then whatever ItemTooltipEvent's listeners add. */
    public List<Component> getTooltipLines() {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
        List<Component> lines = new ArrayList<>(List.of(Component.translatable("item." + id.namespace() + "." + id.path())));
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(this, lines));
        return lines;
    }
}
