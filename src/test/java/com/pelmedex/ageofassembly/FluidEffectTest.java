/*
 * Checks what standing in the mod's fluids does to a living entity on each tick. in builds an
 * entity whose fluidTypes list holds the given types, and the tests tick it before reading damage
 * events, health, fire ticks and active effects. All fluid effects are expected to be ambient and
 * not visible. A client-side level must see none of these changes.
 */
package com.pelmedex.ageofassembly;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pelmedex.ageofassembly.content.AoAFluids;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.DeferredHolder;

class FluidEffectTest extends ModFixture {
    @Test
    void moltenEnderiteBurnsHurtsEveryTenTicksAndGivesItsEffects() {
        LivingEntity entity = in(false, AoAFluids.MOLTEN_ENDERITE_TYPE);
        List<String> hurts = new ArrayList<>();
        // The listener stays on the global bus after this test, so it filters by entity identity
        // to ignore damage to entities from other tests.
        NeoForge.EVENT_BUS.addListener(LivingDamageEvent.Post.class, event -> {
            if (event.getEntity() == entity) hurts.add(entity.tickCount + " " + event.getSource().type);
        });
        for (int tick = 1; tick <= 10; tick++) entity.tick();
        // Ten ticks must give exactly one hit, on tick 10, with damage type lava.
        assertEquals(List.of("10 lava"), hurts);
        // Health goes from 20 to 16, so that single hit deals 4.
        assertEquals(16, entity.health);
        // 160 fire ticks must remain after the tenth tick.
        assertEquals(160, entity.remainingFireTicks);
        // Six effects, all 100 ticks long; confusion has amplifier 2, slowness and weakness 1, the
        // rest 0.
        assertEquals(Map.of(MobEffects.WITHER.value(), List.of(100, 0, true, false), MobEffects.POISON.value(), List.of(100, 0, true, false),
                MobEffects.CONFUSION.value(), List.of(100, 2, true, false), MobEffects.BLINDNESS.value(), List.of(100, 0, true, false),
                MobEffects.MOVEMENT_SLOWDOWN.value(), List.of(100, 1, true, false), MobEffects.WEAKNESS.value(), List.of(100, 1, true, false)),
                effects(entity));
    }

    @Test
    void eachFluidGivesItsOwnEffectsOnlyOnTheServer() {
        LivingEntity nightVision = in(false, AoAFluids.NIGHT_VISION_FLUID_TYPE);
        nightVision.tick();
        assertEquals(Map.of(MobEffects.NIGHT_VISION.value(), List.of(100, 0, true, false)), effects(nightVision));
        assertEquals(0, nightVision.remainingFireTicks);

        // Molten ender crystal gives four effects and, unlike molten enderite, sets no fire.
        LivingEntity crystal = in(false, AoAFluids.MOLTEN_CRYSTAL_TYPE);
        crystal.tick();
        assertEquals(Set.of(MobEffects.CONFUSION.value(), MobEffects.MOVEMENT_SLOWDOWN.value(), MobEffects.BLINDNESS.value(),
                MobEffects.POISON.value()), crystal.activeEffects.keySet());
        assertEquals(0, crystal.remainingFireTicks);

        // Two fluids at once give the effects of both.
        LivingEntity both = in(false, AoAFluids.NIGHT_VISION_FLUID_TYPE, AoAFluids.INVISIBILITY_FLUID_TYPE);
        both.tick();
        assertEquals(Set.of(MobEffects.NIGHT_VISION.value(), MobEffects.INVISIBILITY.value()), both.activeEffects.keySet());

        LivingEntity onClient = in(true, AoAFluids.MOLTEN_ENDERITE_TYPE);
        for (int tick = 1; tick <= 10; tick++) onClient.tick();
        // On the client nothing changes: no effects, no fire and full health of 20.
        assertEquals(List.of(Map.of(), 0, 20f), List.of(onClient.activeEffects, onClient.remainingFireTicks, onClient.health));
    }

    @SafeVarargs
    private static LivingEntity in(boolean clientSide, DeferredHolder<FluidType, FluidType>... fluids) {
        LivingEntity entity = new LivingEntity(new Level(clientSide));
        for (DeferredHolder<FluidType, FluidType> fluid : fluids) entity.fluidTypes.add(fluid.get());
        return entity;
    }
}
