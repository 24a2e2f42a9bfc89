// Stand-in for Minecraft's VillagerProfession: a villager's job, one instance each.
package net.minecraft.world.entity.npc;

public record VillagerProfession(String name) {
    public static final VillagerProfession CLERIC = new VillagerProfession("cleric");
}
