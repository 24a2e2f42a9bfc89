/*
 * Exercises the enderite armor, sword and tooltip handlers through ticks, hits and tooltip lines.
 * wearing builds a player that wears the first n armor pieces and starts at a chosen tickCount, so
 * a single tick lands on or off the 80-tick interval. hitBy gives an attacker a held item and
 * hurts a fresh target. Effects are compared as duration, amplifier, ambient and visible.
 */
package com.pelmedex.ageofassembly;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pelmedex.ageofassembly.content.AoAItems;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

class EnderiteHandlersTest extends ModFixture {
    @Test
    void threeArmorPiecesGiveStrengthAndResistanceEvery80Ticks() {
        // Starting at 79 makes the tick reach 80, the interval boundary; starting at 80 in the
        // next test reaches 81 and gives nothing.
        Player player = wearing(false, 3, 79);
        player.tick();
        // 100 ticks at amplifier 1 (level II), with neither ambient nor visible set.
        assertEquals(Map.of(MobEffects.DAMAGE_BOOST.value(), List.of(100, 1, false, false),
                MobEffects.DAMAGE_RESISTANCE.value(), List.of(100, 1, false, false)), effects(player));
    }

    @Test
    void armorBonusNeedsTheIntervalThreePiecesAndTheServer() {
        // One case per condition: off the interval, only two pieces worn, and a client-side level
        // even with all four pieces.
        for (Player player : List.of(wearing(false, 3, 80), wearing(false, 2, 79), wearing(true, 4, 79))) {
            player.tick();
            assertEquals(Map.of(), player.activeEffects);
        }
    }

    @Test
    void swordHitGivesWeaknessAndDarkness() {
        LivingEntity target = hitBy(new Player(new Level(false)), sword);
        // Same duration and level as the armor bonus, but these effects are visible.
        assertEquals(Map.of(MobEffects.WEAKNESS.value(), List.of(100, 1, false, true),
                MobEffects.DARKNESS.value(), List.of(100, 1, false, true)), effects(target));
    }

    @Test
    void swordEffectsNeedAPlayerHoldingTheSword() {
        // Holding the echo sword gives nothing, and neither does the enderite sword in the hand of
        // an attacker that is not a Player.
        assertEquals(Map.of(), hitBy(new Player(new Level(false)), echoSword).activeEffects);
        assertEquals(Map.of(), hitBy(new LivingEntity(new Level(false)), sword).activeEffects);
    }

    @Test
    void enderiteTooltipsListTheirEffectsUnderTheName() {
        // The first line is the item's untranslated description id, followed by the effect lines;
        // 5s matches the 100-tick duration.
        assertEquals(List.of("item.enderite.enderite_helmet", "With 3 set armor pieces on:", "- Resistance II (infinite)",
                "- Strength II (infinite)"), tooltip(helmet));
        assertEquals(List.of("item.enderite.enderite_sword", "On Hit:", "- Weakness II (5s)", "- Darkness II (5s)"), tooltip(sword));
        // The mod's own items show only their name.
        assertEquals(List.of("Incomplete Echo Ingot"), tooltip(AoAItems.INCOMPLETE_ECHO_INGOT.get()));
    }

    private static Player wearing(boolean clientSide, int pieces, int tickCount) {
        Player player = new Player(new Level(clientSide));
        List<Item> armor = List.of(helmet, chestplate, leggings, boots);
        List<EquipmentSlot> slots = List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET);
        // Slots fill in head, chest, legs, feet order, so three pieces leaves the boots slot
        // empty.
        for (int i = 0; i < pieces; i++) player.setItemSlot(slots.get(i), new ItemStack(armor.get(i)));
        player.tickCount = tickCount;
        return player;
    }

    private static LivingEntity hitBy(LivingEntity attacker, Item held) {
        attacker.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(held));
        LivingEntity target = new LivingEntity(new Level(false));
        // The damage source's type is "player" and its entity is the attacker; the amount is 5.
        target.hurt(new DamageSource("player", attacker), 5);
        return target;
    }

    private static List<String> tooltip(Item item) {
        return new ItemStack(item).getTooltipLines().stream().map(Component::getString).toList();
    }
}
