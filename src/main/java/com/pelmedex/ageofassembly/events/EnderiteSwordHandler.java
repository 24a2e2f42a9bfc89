/*
 * Adds an on-hit debuff to the enderite sword. After a living entity has taken damage, it checks
 * whether the entity credited with the damage is a player whose main hand holds the item keyed
 * ENDERITE_SWORD. If so, the damaged entity receives Weakness II and Darkness II for 100 ticks
 * with visible particles.
 */
package com.pelmedex.ageofassembly.events;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

@EventBusSubscriber(modid = "age_of_assembly")
public class EnderiteSwordHandler {

    private static final ResourceLocation ENDERITE_SWORD =
            ResourceLocation.fromNamespaceAndPath("enderite", "enderite_sword");

    private static final int EFFECT_DURATION_TICKS = 100; // 5 seconds
    private static final int EFFECT_AMPLIFIER = 1;        // level II (0=I, 1=II)

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent.Post event) {
        // The check reads the main hand of the player credited with the damage. Any other credited
        // entity, or none, ends the handler.
        if (!(event.getSource().getEntity() instanceof Player player)) return;

        var mainHand = player.getMainHandItem();
        var itemId = BuiltInRegistries.ITEM.getKey(mainHand.getItem());
        // An empty main hand yields the air item's key, which fails the comparison.
        if (!itemId.equals(ENDERITE_SWORD)) return;

        // The effects go to the entity that took the damage, not to the attacker.
        LivingEntity target = event.getEntity();

        // Weakness II
        target.addEffect(new MobEffectInstance(
                MobEffects.WEAKNESS,
                EFFECT_DURATION_TICKS,
                EFFECT_AMPLIFIER,
                false,  // ambient
                true    // visible
        ));

        // Darkness II
        target.addEffect(new MobEffectInstance(
                MobEffects.DARKNESS,
                EFFECT_DURATION_TICKS,
                EFFECT_AMPLIFIER,
                false,
                true
        ));
    }
}
