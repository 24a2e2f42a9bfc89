/*
 * Gives players who wear most of the enderite armor set a standing combat buff, on the server
 * only. On each player's post-tick, every 80 ticks of that player's own tick counter, it counts
 * how many of the four armor slots hold an item whose registry key is in ENDERITE_ARMOR. At three
 * or more, it applies Strength II and Resistance II for 100 ticks. The effects outlast the 80-tick
 * refresh gap, so they never lapse while the set is worn, and they expire within 100 ticks of
 * dropping below three pieces.
 */
package com.pelmedex.ageofassembly.events;

import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "age_of_assembly")
public class ArmorSetBonusHandler {

    /**
     * Registry keys of the four pieces that count toward the bonus, matched against each worn
     * item's key rather than against item instances.
     */
    private static final Set<ResourceLocation> ENDERITE_ARMOR = Set.of(
            ResourceLocation.fromNamespaceAndPath("enderite", "enderite_helmet"),
            ResourceLocation.fromNamespaceAndPath("enderite", "enderite_chestplate"),
            ResourceLocation.fromNamespaceAndPath("enderite", "enderite_leggings"),
            ResourceLocation.fromNamespaceAndPath("enderite", "enderite_boots")
    );

    private static final ResourceLocation STRENGTH_ID = ResourceLocation.withDefaultNamespace("strength");
    private static final ResourceLocation RESISTANCE_ID = ResourceLocation.withDefaultNamespace("resistance");

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        // Effects are only added on the logical server, so the client copy of the player skips the
        // check.
        if (player.level().isClientSide()) return;

        // Re-apply every 4 seconds (80 ticks) so effects stay alive as "infinite"
        if (player.tickCount % 80 != 0) return;

        // Each of the four slots is checked once, so the count ranges from 0 to 4. Empty slots are
        // dropped before the key lookup.
        long count = Stream.of(
                        EquipmentSlot.HEAD,
                        EquipmentSlot.CHEST,
                        EquipmentSlot.LEGS,
                        EquipmentSlot.FEET)
                .map(player::getItemBySlot)
                .filter(s -> !s.isEmpty())
                .filter(s -> ENDERITE_ARMOR.contains(
                        BuiltInRegistries.ITEM.getKey(s.getItem())))
                .count();

        // Example: helmet, chestplate and boots gives 3 and passes, while helmet and boots gives 2
        // and returns with no effects.
        if (count < 3) return;

        // The effects are resolved from the vanilla registry by id, and ifPresent skips an id that
        // does not resolve. Amplifier 1 is level II, and the final false hides the effect
        // particles.
        BuiltInRegistries.MOB_EFFECT.getHolder(STRENGTH_ID).ifPresent(strength ->
                player.addEffect(new MobEffectInstance(strength, 100, 1, false, false)));

        BuiltInRegistries.MOB_EFFECT.getHolder(RESISTANCE_ID).ifPresent(resistance ->
                player.addEffect(new MobEffectInstance(resistance, 100, 1, false, false)));
    }
}
