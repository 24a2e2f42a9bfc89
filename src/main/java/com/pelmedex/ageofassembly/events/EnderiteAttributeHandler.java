/*
 * Rewrites the default attribute-modifier component of the enderite sword and the four enderite
 * armor pieces during the default-component modification event. Each helper resolves its item by
 * id and returns if it is not registered. It then starts from realModifiers, builds a new
 * ItemAttributeModifiers, and hands event.modify a builder callback that sets that finished
 * component. The sword keeps all its modifiers and gains a main-hand damage bonus. Each armor
 * piece loses its ARMOR entries, receives one fixed armor value, and gains 0.20 knockback
 * resistance for its own slot.
 */
package com.pelmedex.ageofassembly.events;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.neoforge.event.ModifyDefaultComponentsEvent;

public class EnderiteAttributeHandler {

    /**
     * Armor values per piece: 5 + 10 + 8 + 5 gives 28 armor points for the full set from these
     * modifiers alone.
     */
    public static void onModifyDefaultComponents(ModifyDefaultComponentsEvent event) {
        addAttackDamage(event, "enderite:enderite_sword", 1.0);
        configureArmorPiece(event, "enderite:enderite_helmet",     5.0, EquipmentSlotGroup.HEAD);
        configureArmorPiece(event, "enderite:enderite_chestplate", 10.0, EquipmentSlotGroup.CHEST);
        configureArmorPiece(event, "enderite:enderite_leggings",   8.0, EquipmentSlotGroup.LEGS);
        configureArmorPiece(event, "enderite:enderite_boots",      5.0, EquipmentSlotGroup.FEET);
    }

    /** Sword: adds the given amount to its main-hand attack damage */
    private static void addAttackDamage(ModifyDefaultComponentsEvent event, String itemId, double amount) {
        // An id with no registered item resolves to AIR, so the AIR check is what skips items that
        // are not present.
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(itemId));
        if (item == null || item == Items.AIR) return;

        // Starting from the existing modifiers keeps the item's base attack damage and speed
        // entries. The bonus is appended on top of them.
        ItemAttributeModifiers existing = realModifiers(item);
        AttributeModifier bonus = new AttributeModifier(
                ResourceLocation.fromNamespaceAndPath("age_of_assembly", "enderite_sword_bonus_damage"),
                amount,
                AttributeModifier.Operation.ADD_VALUE
        );
        ItemAttributeModifiers updated = existing.withModifierAdded(
                Attributes.ATTACK_DAMAGE,
                bonus,
                EquipmentSlotGroup.MAINHAND
        );
        // The component is computed before the callback, which only stores the captured value.
        event.modify(item, builder ->
                builder.set(DataComponents.ATTRIBUTE_MODIFIERS, updated));
    }

    /**
     * Armor: sets target armor points AND adds 20% knockback resistance.
     * Existing armor modifiers are replaced; all other modifiers are kept.
     */
    private static void configureArmorPiece(ModifyDefaultComponentsEvent event,
                                             String itemId,
                                             double targetArmor,
                                             EquipmentSlotGroup slot) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(itemId));
        if (item == null || item == Items.AIR) return;

        ItemAttributeModifiers existing = realModifiers(item);

        // Build clean set: strip any existing armor entries
        ItemAttributeModifiers.Builder builder = ItemAttributeModifiers.builder();

        // Only ARMOR entries are dropped. Any existing KNOCKBACK_RESISTANCE or toughness entries
        // pass through unchanged, so the new 0.20 is added alongside them.
        for (ItemAttributeModifiers.Entry entry : existing.modifiers()) {
            if (!entry.attribute().equals(Attributes.ARMOR)) {
                builder.add(entry.attribute(), entry.modifier(), entry.slot());
            }
        }

        // Add armor modifier; its id names the slot, as a wearer keeps one modifier per id and
        // pieces sharing one would replace each other
        builder.add(
                Attributes.ARMOR,
                new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("age_of_assembly", "enderite_armor_protection_" + slot.getSerializedName()),
                        targetArmor,
                        AttributeModifier.Operation.ADD_VALUE
                ),
                slot
        );

        // Add 20% knockback resistance
        builder.add(
                Attributes.KNOCKBACK_RESISTANCE,
                new AttributeModifier(
                        ResourceLocation.fromNamespaceAndPath("age_of_assembly", "enderite_armor_knockback_resistance_" + slot.getSerializedName()),
                        0.20,  // 20%
                        AttributeModifier.Operation.ADD_VALUE // ADD_VALUE — 0.20 flat added to the base (default 0)
                ),
                slot
        );

        // Once built, the component is fixed, and the callback only assigns it to the item's
        // defaults.
        ItemAttributeModifiers updated = builder.build();
        event.modify(item, b -> b.set(DataComponents.ATTRIBUTE_MODIFIERS, updated));
    }

    /**
     * Returns the item's default modifiers if any exist. Otherwise it falls back to the
     * ATTRIBUTE_MODIFIERS component stored on the item, then to EMPTY, so callers always get a
     * non-null value.
     */
    private static ItemAttributeModifiers realModifiers(Item item) {
        ItemAttributeModifiers existing = item.getDefaultAttributeModifiers();
        if (existing.modifiers().isEmpty()) {
            existing = item.components().getOrDefault(
                    DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
        }
        return existing;
    }
}
