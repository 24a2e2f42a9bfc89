/*
 * Sets the RARE rarity on the default components of eight create_deep_dark items and the vanilla
 * echo shard, handling each id from RARE_ITEMS independently. An id with no registered item
 * resolves to AIR and is skipped, so the list can name items that are not present without failing.
 */
package com.pelmedex.ageofassembly.events;

import java.util.Set;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.neoforged.neoforge.event.ModifyDefaultComponentsEvent;

public class ItemRarityHandler {

    /**
     * Set iteration order is unspecified, which has no effect here because no item depends on
     * another.
     */
    private static final Set<ResourceLocation> RARE_ITEMS = Set.of(
            ResourceLocation.fromNamespaceAndPath("create_deep_dark", "echo_armor_helmet"),
            ResourceLocation.fromNamespaceAndPath("create_deep_dark", "echo_armor_chestplate"),
            ResourceLocation.fromNamespaceAndPath("create_deep_dark", "echo_armor_leggings"),
            ResourceLocation.fromNamespaceAndPath("create_deep_dark", "echo_armor_boots"),
            ResourceLocation.fromNamespaceAndPath("create_deep_dark", "echo_sword"),
            ResourceLocation.fromNamespaceAndPath("create_deep_dark", "echo_ingot"),
            ResourceLocation.fromNamespaceAndPath("create_deep_dark", "echo_block"),
            ResourceLocation.fromNamespaceAndPath("create_deep_dark", "echo_cake"),
            ResourceLocation.withDefaultNamespace("echo_shard")
    );

    public static void onModifyDefaultComponents(ModifyDefaultComponentsEvent event) {
        for (ResourceLocation id : RARE_ITEMS) {
            Item item = BuiltInRegistries.ITEM.get(id);
            if (item == null || item == Items.AIR) continue;

            // This replaces whatever rarity the item's defaults carried, both higher and lower.
            event.modify(item, builder ->
                    builder.set(DataComponents.RARITY, Rarity.RARE));
        }
    }
}
