package com.pelmedex.ageofassembly.worldgen;

import com.pelmedex.ageofassembly.AgeOfAssembly;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.random.WeightedEntry;
import net.minecraft.world.level.biome.Biome;
import net.neoforged.fml.ModList;

import terrablender.api.EndBiomeRegistry;

/**
 * Removes a small, hand-picked list of known-laggy biomes from TerraBlender's
 * End biome-pool backing lists.
 *
 * <p>TerraBlender's {@code EndBiomeRegistry} is read reflectively: each of the
 * four End biome lists is looked up by field name and any entry matching a
 * biome on {@link #LAGGY_END_BIOMES} is removed from it.
 *
 * <p>Any reflection failure is caught and logged, leaving the biome pools
 * unchanged.
 */
public final class LaggyBiomeRemoval {

    /**
     * The only biomes this code will ever touch.
     */
    private static final ResourceLocation[] LAGGY_END_BIOMES = {
            ResourceLocation.fromNamespaceAndPath("biomesoplenty", "end_corruption"),
    };

    /**
     * Field names on {@code EndBiomeRegistry} that hold the Wrapper-wrapped
     * {@code ResourceKey<Biome>} lists for the End's highlands, midlands, edge
     * and island biomes.
     */
    private static final String[] BACKING_FIELDS = {
            "highlandsBiomes",
            "midlandsBiomes",
            "edgeBiomes",
            "islandBiomes"
    };

    private LaggyBiomeRemoval() {}

    /**
     * Strips every biome on {@link #LAGGY_END_BIOMES} from TerraBlender's End
     * biome lists, if both TerraBlender and Biomes O' Plenty are loaded.
     */
    public static void removeKnownLaggyEndBiomes() {
        // Both must be loaded: EndBiomeRegistry is a TerraBlender class, and the only listed biome
        // comes from Biomes O' Plenty, so without either there is nothing to strip.
        if (!ModList.get().isLoaded("terrablender") || !ModList.get().isLoaded("biomesoplenty")) {
            // Nothing to remove without TerraBlender or the mod that
            // contributed this biome to it.
            return;
        }

        // One try wraps all four fields, so a failure partway through leaves earlier lists already
        // edited and skips the rest.
        try {
            for (String fieldName : BACKING_FIELDS) {
                List<WeightedEntry.Wrapper<ResourceKey<Biome>>> backingList = getBackingList(fieldName);
                // A field holding null is skipped instead of failing the whole pass.
                if (backingList == null) {
                    continue;
                }
                for (ResourceLocation biome : LAGGY_END_BIOMES) {
                    // removeIf drops every matching entry, not just the first, and edits
                    // TerraBlender's own list in place; an unmodifiable list throws and ends up in
                    // the catch.
                    boolean removed = backingList.removeIf(
                            e -> e.data().location().equals(biome));
                    if (removed) {
                        AgeOfAssembly.LOGGER.info(
                                "Age of Assembly: removed {} from TerraBlender's End biome pool ({}).",
                                biome, fieldName);
                    }
                }
            }
        } catch (Exception e) {
            // Any reflection failure (e.g. a TerraBlender update renaming a
            // field) — log and carry on rather than throwing.
            AgeOfAssembly.LOGGER.warn(
                    "Age of Assembly: failed to remove known laggy End biomes from TerraBlender, leaving them as-is.", e);
        }
    }

    /**
     * The cast is unchecked because reflection returns Object; a wrong element type would only
     * show later as a ClassCastException inside removeIf.
     */
    @SuppressWarnings("unchecked")
    private static List<WeightedEntry.Wrapper<ResourceKey<Biome>>> getBackingList(String fieldName)
            throws ReflectiveOperationException {
        // getDeclaredField finds only fields declared on EndBiomeRegistry itself, not inherited
        // ones.
        Field field = EndBiomeRegistry.class.getDeclaredField(fieldName);
        field.setAccessible(true);
        // The null receiver means these must be static fields; an instance field makes get throw.
        return (List<WeightedEntry.Wrapper<ResourceKey<Biome>>>) field.get(null);
    }
}
