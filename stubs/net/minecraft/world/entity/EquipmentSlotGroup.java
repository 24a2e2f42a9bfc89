// Stand-in for Minecraft's EquipmentSlotGroup: the slots an attribute modifier applies in.
package net.minecraft.world.entity;

public enum EquipmentSlotGroup {
    MAINHAND,
    FEET,
    LEGS,
    CHEST,
    HEAD;

    public String getSerializedName() { return name().toLowerCase(java.util.Locale.ROOT); }
}
