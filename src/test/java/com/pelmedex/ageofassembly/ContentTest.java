/*
 * Checks what mod loading put into the registries, using the shared ModFixture load. It covers
 * counts of the mod's items, buckets, fluids and fluid types, the single creative tab with its
 * icon and item order, and the remove_loot serializer. For each fluid it also checks the bucket
 * rarity, the still and flowing textures from the client extension, and that those PNGs are on the
 * classpath. assertFluid makes sure the source fluid, flowing fluid, liquid block, bucket and
 * fluid type all refer to one another. It then compares their flow, block, bucket and physics
 * settings against a lava-like or a water-like profile.
 */
package com.pelmedex.ageofassembly;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.pelmedex.ageofassembly.content.AoAItems;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.pathfinder.PathType;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

class ContentTest extends ModFixture {
    @Test
    void loadingFillsTheRegistriesWithTheModsEntries() {
        List<String> items = paths(BuiltInRegistries.ITEM);
        // 17 items are the 11 plain items plus 6 buckets, and 12 fluids are one source and one
        // flowing fluid for each of the 6 fluid types; 6L is a long because count returns long and
        // boxed Long and Integer are never equal.
        assertEquals(List.of(17, 6L, 12, 6), List.of(items.size(), items.stream().filter(path -> path.endsWith("_bucket")).count(),
                paths(BuiltInRegistries.FLUID).size(), paths(NeoForgeRegistries.FLUID_TYPES).size()));
        // Comparing the whole key set means a tab from any other namespace would also fail this.
        assertEquals(Set.of(id("age_of_assembly")), BuiltInRegistries.CREATIVE_MODE_TAB.keySet());
        assertNotNull(NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.get(id("remove_loot")));
    }

    @Test
    void creativeTabShowsTheItemsThenTheBuckets() {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id("age_of_assembly"));
        // Tab title and icon item, checked together in one list.
        assertEquals(List.of("Age of Assembly", AoAItems.INCOMPLETE_ECHO_INGOT.get()), List.of(tab.getDisplayName().getString(), tab.getIconItem().getItem()));
        // Plain items come in AoAItems declaration order, followed by the buckets.
        assertEquals(List.of("fractured_heart_of_the_sea", "shrieking_heart", "heart_of_the_deep", "enderite_ingot_mold",
                        "incomplete_enderite_scrap", "incomplete_enderite_ingot_mold", "partially_filled_enderite_ingot_mold",
                        "filled_enderite_ingot_mold", "incomplete_enderite_ingot", "incomplete_echo_ingot", "track_incomplete_phantom",
                        "molten_ender_crystal_bucket", "molten_enderite_bucket", "molten_nethersteel_bucket", "awkward_fluid_bucket",
                        "night_vision_fluid_bucket", "invisibility_fluid_bucket"),
                tab.buildContents().stream().map(item -> BuiltInRegistries.ITEM.getKey(item).path()).toList());
    }

    @Test
    void fluidsAreBuiltAsDeclared() {
        assertFluid("molten_enderite", true);
        assertFluid("awkward_fluid", false);
        // Map.of has no fixed iteration order, so each fluid is checked on its own with its name
        // as the failure message.
        Map.of("molten_ender_crystal", Rarity.RARE, "molten_enderite", Rarity.RARE, "molten_nethersteel", Rarity.COMMON,
                "awkward_fluid", Rarity.COMMON, "night_vision_fluid", Rarity.COMMON, "invisibility_fluid", Rarity.COMMON).forEach((name, rarity) -> {
            // A bucket with no rarity component yields null here and fails the comparison.
            assertEquals(rarity, BuiltInRegistries.ITEM.get(id(name + "_bucket")).components().getOrDefault(DataComponents.RARITY, null), name);
            List<ResourceLocation> textures = new ArrayList<>();
            // initializeClient hands over the client extension, and its still and flowing texture
            // ids are collected in that order.
            NeoForgeRegistries.FLUID_TYPES.get(id(name)).initializeClient(client -> textures.addAll(List.of(client.getStillTexture(), client.getFlowingTexture())));
            assertEquals(List.of(id("fluid/still_" + name), id("fluid/flowing_" + name)), textures);
            for (ResourceLocation texture : textures) {
                // The texture path maps to a classpath resource, for example
                // fluid/still_awkward_fluid becomes
                // /assets/age_of_assembly/textures/fluid/still_awkward_fluid.png.
                assertNotNull(getClass().getResource("/assets/age_of_assembly/textures/" + texture.path() + ".png"), texture.toString());
            }
        });
    }

    /**
     * Expects the source fluid and block registered as name, the flowing fluid as flowing_name and
     * the bucket as name_bucket, with lavaLike choosing which profile of values to expect.
     */
    private static void assertFluid(String name, boolean lavaLike) {
        FluidType type = NeoForgeRegistries.FLUID_TYPES.get(id(name));
        var source = assertInstanceOf(BaseFlowingFluid.Source.class, BuiltInRegistries.FLUID.get(id(name)));
        var flowing = assertInstanceOf(BaseFlowingFluid.Flowing.class, BuiltInRegistries.FLUID.get(id("flowing_" + name)));
        var block = assertInstanceOf(LiquidBlock.class, BuiltInRegistries.BLOCK.get(id(name)));
        var bucket = assertInstanceOf(BucketItem.class, BuiltInRegistries.ITEM.get(id(name + "_bucket")));
        // The source and flowing fluids each carry their own Properties, and both must match.
        for (BaseFlowingFluid.Properties flow : List.of(source.properties, flowing.properties)) {
            // Flow triple is slope find distance, level decrease per block and tick rate: 2, 2, 30
            // for lava-like fluids and 4, 1, 5 for water-like ones.
            assertEquals(List.of(type, source, flowing, block, bucket, lavaLike ? List.of(2, 2, 30) : List.of(4, 1, 5)),
                    List.of(flow.fluidType.get(), flow.source.get(), flow.flowing.get(), flow.block.get(), flow.bucket.get(),
                            List.of(flow.slopeFindDistance, flow.levelDecreasePerBlock, flow.tickRate)));
        }
        // The block must point back at the source fluid and have no loot table, and the bucket
        // must stack to 1 and leave an empty bucket after crafting.
        assertEquals(List.of(source, lavaLike ? "fire" : "water", false, source, 1, Items.BUCKET), List.of(block.fluid,
                block.properties.mapColor, block.properties.hasLootTable, bucket.content, bucket.maxStackSize, bucket.craftingRemainingItem));
        FluidType.Properties physics = type.properties;
        // Arrays.asList is used because List.of rejects null, and lava-like fluids expect no
        // adjacent path type.
        assertEquals(lavaLike ? Arrays.asList(3000, 6000, 1300, false, false, false, false, false, false, PathType.LAVA, null)
                        : Arrays.asList(1000, 1000, 300, true, true, true, true, true, true, PathType.WATER, PathType.WATER_BORDER),
                Arrays.asList(physics.density, physics.viscosity, physics.temperature, physics.canSwim, physics.canDrown,
                        physics.canExtinguish, physics.canConvertToSource, physics.supportsBoating, physics.canHydrate,
                        physics.pathType, physics.adjacentPathType));
    }

    private static List<String> paths(Registry<?> registry) {
        // Keeps only this mod's namespace and returns the bare paths.
        return registry.keySet().stream().filter(id -> id.namespace().equals("age_of_assembly")).map(ResourceLocation::path).toList();
    }
}
