package com.pelmedex.ageofassembly.loot;

import com.mojang.serialization.MapCodec;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Holds the DeferredRegister for the mod's global loot-modifier serializers.
 */
public class AoALootModifiers {

    /**
     * The "age_of_assembly" namespace makes the registered name "age_of_assembly:remove_loot",
     * which must match the "type" field in loot-modifier JSON.
     */
    private static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> SERIALIZERS =
            DeferredRegister.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS,
                    "age_of_assembly");

    static {
        // Registered in a static block so the entry exists before register(bus) hooks the register
        // onto the bus.
        SERIALIZERS.register("remove_loot", () -> RemoveLootModifier.CODEC);
    }

    /**
     * Hooks this class's deferred register onto the given mod event bus.
     */
    public static void register(IEventBus bus) {
        SERIALIZERS.register(bus);
    }
}
