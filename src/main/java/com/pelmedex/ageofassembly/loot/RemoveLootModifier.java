package com.pelmedex.ageofassembly.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

/**
 * Global loot modifier that removes specific items from a loot table's result.
 *
 * <p>The `targets` field is a list of item registry names to strip (e.g.
 * minecraft:stick, minecraft:oak_door). Any ItemStack whose item matches one
 * of them is removed from the generated loot.
 *
 * <p>JSON usage:
 * <pre>
 * {
 *   "type": "age_of_assembly:remove_loot",
 *   "conditions": [],
 *   "targets": ["minecraft:stick", "minecraft:oak_door"]
 * }
 * </pre>
 */
public class RemoveLootModifier extends LootModifier {

    /**
     * codecStart reads the standard "conditions" field; "targets" is required and must be a list
     * of valid resource locations, or decoding fails.
     */
    public static final MapCodec<RemoveLootModifier> CODEC = RecordCodecBuilder.mapCodec(inst ->
            codecStart(inst)
                    .and(ResourceLocation.CODEC.listOf().fieldOf("targets")
                            .forGetter(m -> m.targets))
                    .apply(inst, RemoveLootModifier::new));

    private final List<ResourceLocation> targets;

    /**
     * Package-private and called only by CODEC, so instances come from JSON decoding.
     */
    RemoveLootModifier(LootItemCondition[] conditions, List<ResourceLocation> targets) {
        super(conditions);
        this.targets = targets;
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(
            ObjectArrayList<ItemStack> generatedLoot,
            LootContext context) {
        // Matches by registry name, so every stack of a listed item goes regardless of count or
        // components; an empty targets list leaves the loot unchanged.
        generatedLoot.removeIf(stack -> targets.contains(BuiltInRegistries.ITEM.getKey(stack.getItem())));
        // The same list is edited in place and returned, not copied.
        return generatedLoot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
