/*
 * Registers eleven plain crafting items under one deferred item register and exposes that register
 * so it can be attached to the mod event bus. Each holder field is created during class
 * initialisation by registerItem, which only queues a supplier. The Item itself is built when the
 * register's listener runs on the bus, so calling get on any holder before that point fails rather
 * than returning an item. None of these entries exist in the game unless register has been called.
 */
package com.pelmedex.ageofassembly.content;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Declares the mod's plain crafting items; each registry name is the field name in lower case under the
 * age_of_assembly namespace. The buckets live in AoAFluids.
 */
public class AoAItems {

    /**
     * Everything queued on this register lands under this namespace; the tests look the items up
     * by age_of_assembly paths such as shrieking_heart.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(Registries.ITEM, "age_of_assembly");

    public static final DeferredHolder<Item, Item> FRACTURED_HEART_OF_THE_SEA = registerItem("fractured_heart_of_the_sea");
    public static final DeferredHolder<Item, Item> SHRIEKING_HEART = registerItem("shrieking_heart");
    public static final DeferredHolder<Item, Item> HEART_OF_THE_DEEP = registerItem("heart_of_the_deep");

    public static final DeferredHolder<Item, Item> ENDERITE_INGOT_MOLD = registerItem("enderite_ingot_mold");
    public static final DeferredHolder<Item, Item> INCOMPLETE_ENDERITE_SCRAP = registerItem("incomplete_enderite_scrap");
    public static final DeferredHolder<Item, Item> INCOMPLETE_ENDERITE_INGOT_MOLD = registerItem("incomplete_enderite_ingot_mold");
    public static final DeferredHolder<Item, Item> PARTIALLY_FILLED_ENDERITE_INGOT_MOLD = registerItem("partially_filled_enderite_ingot_mold");
    public static final DeferredHolder<Item, Item> FILLED_ENDERITE_INGOT_MOLD = registerItem("filled_enderite_ingot_mold");

    public static final DeferredHolder<Item, Item> INCOMPLETE_ENDERITE_INGOT = registerItem("incomplete_enderite_ingot");
    public static final DeferredHolder<Item, Item> INCOMPLETE_ECHO_INGOT = registerItem("incomplete_echo_ingot");
    public static final DeferredHolder<Item, Item> TRACK_INCOMPLETE_PHANTOM = registerItem("track_incomplete_phantom");

    /**
     * Every item made here uses default Item.Properties, so a per-item setting such as rarity or
     * stack size cannot be added through this helper.
     */
    private static DeferredHolder<Item, Item> registerItem(String name) {
        return ITEMS.register(name, () -> new Item(new Item.Properties()));
    }

    /**
     * Must be called once from the mod constructor with the mod event bus.
     */
    public static void register(IEventBus modEventBus) {
        // Attaches the register's listener to the bus; until then the holders above stay unbound.
        ITEMS.register(modEventBus);
    }
}
