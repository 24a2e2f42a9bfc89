/*
 * Serves as the mod's entry point: the loader builds it with the mod event bus, and the
 * constructor attaches the lifecycle listeners, passes that bus to the item, fluid, creative tab
 * and loot modifier register methods, and subscribes two default-component handlers. The common
 * and client setup listeners do nothing. The load-complete listener calls the End biome removal
 * unless a JVM system property turns it off.
 */
package com.pelmedex.ageofassembly;

import com.mojang.logging.LogUtils;
import com.pelmedex.ageofassembly.content.AoACreativeTab;
import com.pelmedex.ageofassembly.content.AoAFluids;
import com.pelmedex.ageofassembly.content.AoAItems;
import com.pelmedex.ageofassembly.events.EnderiteAttributeHandler;
import com.pelmedex.ageofassembly.events.ItemRarityHandler;
import com.pelmedex.ageofassembly.loot.AoALootModifiers;
import com.pelmedex.ageofassembly.worldgen.LaggyBiomeRemoval;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLLoadCompleteEvent;

import org.slf4j.Logger;

@Mod(AgeOfAssembly.MODID)
public class AgeOfAssembly {

    /**
     * AoACreativeTab also uses this id as the namespace for the entries it registers.
     */
    public static final String MODID = "age_of_assembly";
    public static final Logger LOGGER = LogUtils.getLogger();

    public AgeOfAssembly(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::clientSetup);
        modEventBus.addListener(this::loadComplete);

        AoAItems.register(modEventBus);
        AoAFluids.register(modEventBus);
        AoACreativeTab.register(modEventBus);
        AoALootModifiers.register(modEventBus);
        modEventBus.addListener(ItemRarityHandler::onModifyDefaultComponents);
        modEventBus.addListener(EnderiteAttributeHandler::onModifyDefaultComponents);

        LOGGER.info("Age of Assembly loaded.");
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // Runs on both client and server. Currently empty.
    }

    private void clientSetup(FMLClientSetupEvent event) {
        // Client-only setup. Currently empty.
    }

    // Removes known laggy End biomes, unless the system property
    // ageofassembly.keepLaggyEndBiomes is set to true.
    private void loadComplete(FMLLoadCompleteEvent event) {
        // Boolean.getBoolean is true only when the property exists and equals "true", ignoring
        // case, so launching with -Dageofassembly.keepLaggyEndBiomes=true skips the removal, while
        // an absent property or any other value lets it run.
        if (Boolean.getBoolean("ageofassembly.keepLaggyEndBiomes")) {
            LOGGER.info("Age of Assembly: ageofassembly.keepLaggyEndBiomes is set, skipping laggy End biome removal.");
            return;
        }
        LaggyBiomeRemoval.removeKnownLaggyEndBiomes();
    }
}
