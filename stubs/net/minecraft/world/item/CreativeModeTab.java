// Stand-in for Minecraft's CreativeModeTab: a titled tab with an icon, and a generator that lists its items.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    private final Builder builder;

    private CreativeModeTab(Builder builder) { this.builder = builder; }

    public static Builder builder() { return new Builder(); }

    public Component getDisplayName() { return builder.title; }

    /**
     * Calls the supplier on every call; Minecraft calls it once and keeps the stack.
     */
    public ItemStack getIconItem() { return builder.icon.get(); }

    /** Runs the generator, as the creative screen does when it opens the tab; the stand-in has no display parameters. */
    public List<Item> buildContents() {
        List<Item> items = new ArrayList<>();
        builder.displayItems.accept(null, items::add);
        return items;
    }

    public static class Builder {
        private Component title;
        private Supplier<ItemStack> icon;
        private BiConsumer<Object, Consumer<Item>> displayItems;

        public Builder title(Component title) { this.title = title; return this; }

        public Builder icon(Supplier<ItemStack> icon) { this.icon = icon; return this; }

        public Builder displayItems(BiConsumer<Object, Consumer<Item>> displayItems) {
            this.displayItems = displayItems;
            return this;
        }

        public CreativeModeTab build() { return new CreativeModeTab(this); }
    }
}
