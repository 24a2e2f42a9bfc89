// Stand-in for Minecraft's DamageSources: makes the damage sources the mod uses.
package net.minecraft.world.damagesource;

public class DamageSources {
    public DamageSource lava() { return new DamageSource("lava", null); }
}
