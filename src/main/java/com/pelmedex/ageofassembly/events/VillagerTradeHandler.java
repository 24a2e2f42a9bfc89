/*
 * When villager trade tables are built, removes from the cleric's level-5 list every listing whose
 * sample offer produces echo shards.
 */
package com.pelmedex.ageofassembly.events;

import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;

@EventBusSubscriber(modid = "age_of_assembly")
public class VillagerTradeHandler {

    private static final int MASTER_LEVEL = 5;

    @SubscribeEvent
    public static void onVillagerTrades(VillagerTradesEvent event) {
        if (event.getType() != VillagerProfession.CLERIC) return;

        List<VillagerTrades.ItemListing> masterTrades = event.getTrades().get(MASTER_LEVEL);
        // A profession with no level-5 list is left untouched.
        if (masterTrades == null) return;

        // Each listing is probed by building an offer with a null entity and a fresh random
        // source. A listing that throws or returns null is kept, so only listings that can be
        // probed this way and yield echo shards are removed.
        masterTrades.removeIf(listing -> {
            try {
                MerchantOffer offer = listing.getOffer(null, RandomSource.create());
                return offer != null && offer.getResult().is(Items.ECHO_SHARD);
            } catch (Exception e) {
                return false;
            }
        });
    }
}
