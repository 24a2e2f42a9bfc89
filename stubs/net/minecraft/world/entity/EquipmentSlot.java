// Stand-in for Minecraft's EquipmentSlot: where a living entity holds or wears an item.
package net.minecraft.world.entity;

/**
 * Lacks Minecraft's OFFHAND and BODY slots.
 */
public enum EquipmentSlot {
    MAINHAND,
    FEET,
    LEGS,
    CHEST,
    HEAD
}
