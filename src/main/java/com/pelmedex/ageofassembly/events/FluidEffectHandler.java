/*
 * Applies status effects, and for two fluids lava-like burning, to living entities standing in the
 * custom fluid types from AoAFluids. It runs on the server after every entity tick. The six fluid
 * checks are independent ifs, so an entity touching several fluid types gets every matching set.
 * Effects are re-added every tick at 100 ticks, so they persist for up to 100 ticks after the
 * entity leaves the fluid.
 */
package com.pelmedex.ageofassembly.events;

import com.pelmedex.ageofassembly.content.AoAFluids;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber(modid = "age_of_assembly")
public class FluidEffectHandler {

    /**
     * 100 ticks is 5 seconds, refreshed each tick while the entity is inside the fluid.
     */
    private static final int EFFECT_DURATION = 100;
    private static final int LAVA_DAMAGE_INTERVAL = 10; // every 10 ticks
    /**
     * 4.0 damage every 10 ticks gives 8.0 damage per second of contact, on top of any fire damage
     * from the ignition.
     */
    private static final float LAVA_DAMAGE_AMOUNT = 4.0f;
    /**
     * The 8-second fire timer is reapplied every tick, so the burning lasts about 8 seconds after
     * the entity leaves the fluid.
     */
    private static final float IGNITE_SECONDS = 8.0f;

    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Post event) {
        Entity entity = event.getEntity();
        if (entity.level().isClientSide()) return;
        if (!(entity instanceof LivingEntity livingEntity)) return;

        if (livingEntity.isInFluidType(AoAFluids.NIGHT_VISION_FLUID_TYPE.get())) {
            apply(livingEntity, MobEffects.NIGHT_VISION, 0);
        }

        if (livingEntity.isInFluidType(AoAFluids.INVISIBILITY_FLUID_TYPE.get())) {
            apply(livingEntity, MobEffects.INVISIBILITY, 0);
        }

        if (livingEntity.isInFluidType(AoAFluids.AWKWARD_FLUID_TYPE.get())) {
            apply(livingEntity, MobEffects.CONFUSION, 0);
        }

        if (livingEntity.isInFluidType(AoAFluids.MOLTEN_NETHERSTEEL_TYPE.get())) {
            burnLikeLava(livingEntity);
            apply(livingEntity, MobEffects.WITHER, 0);
        }

        if (livingEntity.isInFluidType(AoAFluids.MOLTEN_CRYSTAL_TYPE.get())) {
            apply(livingEntity, MobEffects.CONFUSION, 0);
            apply(livingEntity, MobEffects.MOVEMENT_SLOWDOWN, 0);
            apply(livingEntity, MobEffects.BLINDNESS, 0);
            apply(livingEntity, MobEffects.POISON, 0);
        }

        if (livingEntity.isInFluidType(AoAFluids.MOLTEN_ENDERITE_TYPE.get())) {
            burnLikeLava(livingEntity);

            apply(livingEntity, MobEffects.WITHER, 0);
            apply(livingEntity, MobEffects.POISON, 0);
            // Amplifier 2 is level III, and 1 is level II for slowness and weakness below.
            apply(livingEntity, MobEffects.CONFUSION, 2);
            apply(livingEntity, MobEffects.BLINDNESS, 0);
            apply(livingEntity, MobEffects.MOVEMENT_SLOWDOWN, 1);
            apply(livingEntity, MobEffects.WEAKNESS, 1);
        }
    }

    /**
     * Every fluid effect is ambient and has visible set to false, unlike the sword and armor
     * effects.
     */
    private static void apply(LivingEntity entity, Holder<MobEffect> effect, int amplifier) {
        entity.addEffect(new MobEffectInstance(effect, EFFECT_DURATION, amplifier, true, false));
    }

    private static void burnLikeLava(LivingEntity entity) {
        entity.igniteForSeconds(IGNITE_SECONDS);

        // The interval is measured on the entity's own tick counter, so damage lands on its ticks
        // 0, 10, 20 and so on, not on the ticks when it entered the fluid.
        if (entity.tickCount % LAVA_DAMAGE_INTERVAL == 0) {
            entity.hurt(entity.damageSources().lava(), LAVA_DAMAGE_AMOUNT);
        }
    }
}
