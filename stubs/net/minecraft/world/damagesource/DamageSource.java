// Stand-in for Minecraft's DamageSource: what kind of damage it is, and the entity behind it, if any.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    public final String type;
    private final Entity entity;

    public DamageSource(String type, Entity entity) { this.type = type; this.entity = entity; }

    public Entity getEntity() { return entity; }
}
