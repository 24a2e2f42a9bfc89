/*
 * Covers the villager trade handler and the remove_loot global loot modifier. The trade tests
 * build a mutable map from level to listings, post VillagerTradesEvent on the NeoForge bus, and
 * check which listings remain. The loot tests decode the modifier from JSON through
 * IGlobalLootModifier.DIRECT_CODEC and apply it to a list of stacks. They then check which stacks
 * are left and that the same list is returned.
 */
package com.pelmedex.ageofassembly;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.JsonParser;
import com.pelmedex.ageofassembly.content.AoAItems;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.junit.jupiter.api.Test;

import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades.ItemListing;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;

class TradeAndLootTest extends ModFixture {
    /**
     * Produces an echo shard offer whatever trader and random it is given, including null.
     */
    private static final ItemListing SELLS_ECHO_SHARDS = (trader, random) -> new MerchantOffer(new ItemStack(Items.ECHO_SHARD));

    @Test
    void clericMasterTradeSellingEchoShardsIsRemoved() {
        ItemListing sellsBuckets = (trader, random) -> new MerchantOffer(new ItemStack(Items.BUCKET));
        // Also sells echo shards but throws on a null trader; it must stay in the list, and
        // posting the event must not fail.
        ItemListing needsTrader = (trader, random) -> {
            Objects.requireNonNull(trader, "trader");
            return new MerchantOffer(new ItemStack(Items.ECHO_SHARD));
        };
        // Returns no offer at all and must also be kept without error.
        ItemListing offersNothing = (trader, random) -> null;
        Int2ObjectMap<List<ItemListing>> trades = trades(Map.of(1, List.of(SELLS_ECHO_SHARDS),
                5, List.of(SELLS_ECHO_SHARDS, sellsBuckets, needsTrader, offersNothing)));
        NeoForge.EVENT_BUS.post(new VillagerTradesEvent(trades, VillagerProfession.CLERIC));
        // Only the always-working echo shard listing is dropped from level 5, and the rest keep
        // their order.
        assertEquals(List.of(sellsBuckets, needsTrader, offersNothing), trades.get(5));
        // The same listing at level 1 is untouched, so only the master level is filtered.
        assertEquals(List.of(SELLS_ECHO_SHARDS), trades.get(1));
    }

    @Test
    void otherProfessionsAndTradesWithoutMasterLevelAreLeftAlone() {
        Int2ObjectMap<List<ItemListing>> farmer = trades(Map.of(5, List.of(SELLS_ECHO_SHARDS)));
        // A profession other than cleric is left alone even at level 5.
        NeoForge.EVENT_BUS.post(new VillagerTradesEvent(farmer, new VillagerProfession("farmer")));
        assertEquals(List.of(SELLS_ECHO_SHARDS), farmer.get(5));
        Int2ObjectMap<List<ItemListing>> noMaster = trades(Map.of(1, List.of(SELLS_ECHO_SHARDS)));
        NeoForge.EVENT_BUS.post(new VillagerTradesEvent(noMaster, VillagerProfession.CLERIC));
        // The whole map is compared, so the handler must not add an empty level-5 entry.
        assertEquals(Map.of(1, List.of(SELLS_ECHO_SHARDS)), noMaster);
    }

    @Test
    void removeLootStripsItsTargetsInPlace() {
        ObjectArrayList<ItemStack> loot = loot(Items.BUCKET, Items.ECHO_SHARD, Items.ECHO_SHARD, Items.ECHO_SHARD, AoAItems.SHRIEKING_HEART.get());
        // apply must return the very list it was given, with the bucket and all three echo shards
        // removed and the shrieking heart kept.
        assertSame(loot, decode("[\"minecraft:bucket\",\"minecraft:echo_shard\"]").apply(loot, new LootContext()));
        assertEquals(List.of(AoAItems.SHRIEKING_HEART.get()), loot.stream().map(ItemStack::getItem).toList());
    }

    @Test
    void removeLootWithNoTargetsKeepsAllAndNeedsTheField() {
        ObjectArrayList<ItemStack> loot = loot(Items.BUCKET, Items.ECHO_SHARD);
        // An empty target list removes nothing.
        decode("[]").apply(loot, new LootContext());
        assertEquals(List.of(Items.BUCKET, Items.ECHO_SHARD), loot.stream().map(ItemStack::getItem).toList());
        // Leaving out the targets field makes decoding throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> IGlobalLootModifier.DIRECT_CODEC.decode(
                JsonParser.parseString("{\"type\":\"age_of_assembly:remove_loot\",\"conditions\":[]}")));
    }

    private static IGlobalLootModifier decode(String targets) {
        // Builds remove_loot JSON with empty conditions and the given JSON array as targets.
        return IGlobalLootModifier.DIRECT_CODEC.decode(JsonParser.parseString(
                "{\"type\":\"age_of_assembly:remove_loot\",\"conditions\":[],\"targets\":" + targets + "}"));
    }

    private static ObjectArrayList<ItemStack> loot(Item... items) {
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
        for (Item item : items) loot.add(new ItemStack(item));
        return loot;
    }

    private static Int2ObjectMap<List<ItemListing>> trades(Map<Integer, List<ItemListing>> byLevel) {
        Int2ObjectMap<List<ItemListing>> trades = new Int2ObjectOpenHashMap<>();
        // Each level gets a mutable ArrayList copy, because Map.of and List.of values cannot be
        // modified by the handler.
        byLevel.forEach((level, listings) -> trades.put((int) level, new ArrayList<>(listings)));
        return trades;
    }
}
