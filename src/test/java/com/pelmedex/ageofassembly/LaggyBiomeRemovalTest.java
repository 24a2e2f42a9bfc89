/*
 * Checks LaggyBiomeRemoval against TerraBlender's four End biome pools, which ModFixture fills
 * with corruption, the kept biome and corruption again before loading. The tests put corruption
 * back into some pools and then either post FMLLoadCompleteEvent on the mod bus or call the
 * removal directly. Outcomes are read from the pools and from stderr captured by logOf. Each test
 * restores the shared pools and properties it changed.
 */
package com.pelmedex.ageofassembly;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelmedex.ageofassembly.worldgen.LaggyBiomeRemoval;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.neoforged.fml.ModList;
import net.neoforged.fml.event.lifecycle.FMLLoadCompleteEvent;
import terrablender.api.EndBiomeRegistry;

class LaggyBiomeRemovalTest extends ModFixture {
    @Test
    void loadingRemovesEndCorruptionFromAllFourPools() {
        // Both corruption copies are gone from every pool, and only the kept biome is left.
        for (var pool : pools()) assertEquals(List.of(KEPT_BIOME), pool);
    }

    @Test
    void removalLogsEachChangedPoolAndIsSkippedWhenKeptOrWithoutBiomesOPlenty() {
        EndBiomeRegistry.highlandsBiomes.add(CORRUPTION);
        EndBiomeRegistry.edgeBiomes.add(CORRUPTION);
        String log = logOf(() -> modBus.post(new FMLLoadCompleteEvent()));
        // The regex keeps the pool name found in parentheses at the end of the line; only the two
        // pools that held corruption are logged, highlands first.
        assertEquals(List.of("highlandsBiomes", "edgeBiomes"), log.lines()
                .filter(line -> line.contains("removed biomesoplenty:end_corruption from TerraBlender's End biome pool"))
                .map(line -> line.replaceAll(".*\\((\\w+)\\)\\.$", "$1")).toList());

        EndBiomeRegistry.islandBiomes.add(CORRUPTION);
        // With this property set, removal is skipped; it is cleared in finally so later tests
        // still see removal.
        System.setProperty("ageofassembly.keepLaggyEndBiomes", "true");
        try {
            assertTrue(logOf(() -> modBus.post(new FMLLoadCompleteEvent())).contains("keepLaggyEndBiomes is set, skipping"));
        } finally {
            System.clearProperty("ageofassembly.keepLaggyEndBiomes");
        }
        // Without biomesoplenty in the loaded list removal also does nothing, so islandBiomes
        // still holds corruption after both attempts.
        ModList.get().loaded.remove("biomesoplenty");
        try {
            LaggyBiomeRemoval.removeKnownLaggyEndBiomes();
        } finally {
            ModList.get().loaded.add("biomesoplenty");
        }
        assertEquals(List.of(KEPT_BIOME, CORRUPTION), EndBiomeRegistry.islandBiomes);
        // Puts islandBiomes back into the state the other tests expect.
        EndBiomeRegistry.islandBiomes.remove(CORRUPTION);
    }

    @Test
    void anUnmodifiablePoolIsLoggedNotThrown() {
        var pool = EndBiomeRegistry.midlandsBiomes;
        // An immutable pool makes removal fail, and the failure must be logged instead of thrown.
        EndBiomeRegistry.midlandsBiomes = List.of(CORRUPTION);
        try {
            assertTrue(logOf(LaggyBiomeRemoval::removeKnownLaggyEndBiomes)
                    .contains("failed to remove known laggy End biomes from TerraBlender, leaving them as-is"));
        } finally {
            EndBiomeRegistry.midlandsBiomes = pool;
        }
    }
}
