// Stand-in for Minecraft's Entity: ticks on a level, can be set on fire, and keeps the fluid types it stands in.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.fluids.FluidType;

public class Entity {
    public int tickCount;
    public int remainingFireTicks;
    /** The fluid types the entity stands in, as the level's fluid check would find them. */
    public final Set<FluidType> fluidTypes = new HashSet<>();
    private final Level level;

    public Entity(Level level) { this.level = level; }

    public Level level() { return level; }

    /**
     * Makes a new DamageSources on each call, whereas Minecraft returns the level's shared one.
     */
    public DamageSources damageSources() { return new DamageSources(); }

    public void igniteForSeconds(float seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, (int) (seconds * 20));
    }

    public boolean isInFluidType(FluidType type) { return fluidTypes.contains(type); }

    /** One game tick: the tick count rises, then the level posts the entity's tick event. */
    public void tick() { tickCount++; NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(this)); }
}
