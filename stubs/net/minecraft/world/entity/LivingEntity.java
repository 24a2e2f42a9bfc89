// Stand-in for Minecraft's LivingEntity: an entity with health, mob effects and equipment.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

/**
 * Unlike Minecraft, addEffect here always replaces an existing effect and returns true, and hurt
 * subtracts the full amount and returns true, ignoring armor.
 */
public class LivingEntity extends Entity {
    public float health = 20;
    /** The effects on the entity, one instance per effect; a new one replaces the old. */
    public final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);

    public LivingEntity(Level level) { super(level); }

    public boolean addEffect(MobEffectInstance effect) {
        activeEffects.put(effect.effect().value(), effect);
        return true;
    }

    public boolean hurt(DamageSource source, float amount) {
        health -= amount;
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, source));
        return true;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
}
