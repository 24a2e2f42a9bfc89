/*
 * Checks how the mod changes the default item components of the items that ModFixture registers
 * for the enderite and create_deep_dark namespaces. The sword must keep its base damage and gain a
 * bonus modifier, and each armor piece's armor value must be replaced under a slot-specific id and
 * paired with knockback resistance. Rarity is checked for echo items, an untouched vanilla item,
 * the mod's own items and a bucket. Expected entries are built with ModFixture.entry so they
 * compare equal to the real ones.
 */
package com.pelmedex.ageofassembly;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelmedex.ageofassembly.content.AoAFluids;
import com.pelmedex.ageofassembly.content.AoAItems;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.ItemAttributeModifiers;

class DefaultComponentsTest extends ModFixture {
    @Test
    void enderiteSwordKeepsItsDamageAndGainsTheBonus() {
        // The exact list shows the base 7-damage entry is kept first and the +1.0 bonus is added
        // after it under its own id.
        assertEquals(List.of(SWORD_DAMAGE, entry(id("enderite_sword_bonus_damage"), Attributes.ATTACK_DAMAGE, 1.0, EquipmentSlotGroup.MAINHAND)),
                modifiers(sword));
    }

    @Test
    void enderiteArmorGetsItsProtectionAndKnockbackResistanceUnderEachSlotsOwnId() {
        // The fixture registered armor 3, 8, 6 and 3, and here 5, 10, 8 and 5 are expected, so the
        // base armor entry must be gone.
        Map<Item, List<Object>> pieces = Map.of(helmet, List.of(5.0, EquipmentSlotGroup.HEAD),
                chestplate, List.of(10.0, EquipmentSlotGroup.CHEST), leggings, List.of(8.0, EquipmentSlotGroup.LEGS),
                boots, List.of(5.0, EquipmentSlotGroup.FEET));
        pieces.forEach((piece, expected) -> {
            EquipmentSlotGroup slot = (EquipmentSlotGroup) expected.get(1);
            List<ItemAttributeModifiers.Entry> modifiers = modifiers(piece);
            // Exactly one ARMOR modifier per piece, with an id suffix from the slot's serialized
            // name, such as enderite_armor_protection_head for the helmet.
            assertEquals(List.of(entry(id("enderite_armor_protection_" + slot.getSerializedName()), Attributes.ARMOR, (double) expected.get(0), slot)),
                    modifiers.stream().filter(modifier -> modifier.attribute() == Attributes.ARMOR).toList());
            assertTrue(modifiers.contains(entry(id("enderite_armor_knockback_resistance_" + slot.getSerializedName()), Attributes.KNOCKBACK_RESISTANCE, 0.20, slot)));
        });
        // The chestplate's own 0.1 knockback entry from the fixture must survive next to the added
        // one.
        assertTrue(modifiers(chestplate).contains(CHESTPLATE_KNOCKBACK));
    }

    @Test
    void echoItemsBecomeRareAndOthersKeepTheirRarity() {
        // Expected order is echo shard, echo sword, air, incomplete echo ingot, molten enderite
        // bucket.
        assertEquals(List.of(Rarity.RARE, Rarity.RARE, Rarity.COMMON, Rarity.COMMON, Rarity.RARE),
                List.of(rarity(Items.ECHO_SHARD), rarity(echoSword), rarity(Items.AIR),
                        rarity(AoAItems.INCOMPLETE_ECHO_INGOT.get()), rarity(AoAFluids.MOLTEN_ENDERITE_BUCKET.get())));
    }

    private static List<ItemAttributeModifiers.Entry> modifiers(Item item) {
        // An item without an attribute modifier component returns null here, so the modifiers call
        // would throw.
        return item.components().getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, null).modifiers();
    }

    private static Rarity rarity(Item item) {
        return item.components().getOrDefault(DataComponents.RARITY, null);
    }
}
