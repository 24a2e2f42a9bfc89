/*
 * Drives the End chunk reset command end to end by writing chunk NBT into the End chunk map,
 * running the command, and checking both the feedback text and which chunks can still be read. run
 * sends the command from a source with a chosen permission level and collects the feedback lines
 * into a list. It waits for a given number of lines because a normal run answers once at the start
 * and again after a background scan. The console test instead starts the server main class as a
 * child process and types commands on its standard input. The class-level timeout runs each test
 * on its own thread, so a stuck wait fails instead of hanging the build.
 */
package com.pelmedex.ageofassembly;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ChunkMap;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

/**
 * Sixty seconds per test; SEPARATE_THREAD lets JUnit give up on a test blocked in Thread.sleep or
 * readLine.
 */
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class AoACommandsTest extends ModFixture {
    private static final String COMMAND = "ageofassembly resetcorruptedendchunks";
    /**
     * Biome id the command searches for in section biome palettes.
     */
    private static final String CORRUPTION = "biomesoplenty:end_corruption";

    @Test
    void resetDeletesStoredCorruptedEndChunksButNotLoadedOnes(@TempDir Path world) throws Exception {
        MinecraftServer server = new MinecraftServer(world);
        ServerChunkCache end = server.getLevel(Level.END).getChunkSource();
        // Chunk (1,2) falls in region r.0.0 while (-40,5) and (-33,31) share region r.-2.0 (x >> 5
        // = -2, z >> 5 = 0), so the scan must handle negative region coordinates and several hits
        // in one file.
        List<ChunkPos> corrupted = List.of(new ChunkPos(1, 2), new ChunkPos(-40, 5), new ChunkPos(-33, 31));
        // Kept chunks: (3,3) is corrupted but loaded, (4,4) holds only vanilla biomes, and (-35,0)
        // has no sections and sits in the same region file as two corrupted chunks.
        List<ChunkPos> kept = List.of(new ChunkPos(3, 3), new ChunkPos(4, 4), new ChunkPos(-35, 0));
        // Corruption is the second section here, so the scan has to look past the first section's
        // palette.
        for (ChunkPos pos : corrupted) end.chunkMap.write(pos, chunk("minecraft:the_end", CORRUPTION));
        end.chunkMap.write(kept.get(0), chunk(CORRUPTION));
        // Being in the loaded set is the only reason this corrupted chunk survives, and it
        // produces the "1 skipped" part of the message.
        end.loaded.add(kept.get(0));
        end.chunkMap.write(kept.get(1), chunk("minecraft:the_end", "minecraft:end_highlands"));
        end.chunkMap.write(kept.get(2), new CompoundTag());

        // Permission level 4, waiting for the start line and the result line.
        List<String> feedback = run(server, 4, 2);
        assertTrue(feedback.get(0).startsWith("Scanning End region files for " + CORRUPTION + " in the background, "), feedback.get(0));
        assertTrue(feedback.get(1).startsWith("Reset 3 chunk(s) containing " + CORRUPTION
                + " (1 skipped because they're currently loaded, "), feedback.get(1));
        // A reset chunk reads back as an empty Optional, not as an empty tag.
        for (ChunkPos pos : corrupted) assertEquals(Optional.empty(), end.chunkMap.read(pos).join());
        for (ChunkPos pos : kept) assertTrue(end.chunkMap.read(pos).join().isPresent());
        server.stop();
    }

    @Test
    void resetNeedsEndRegionsAndPermissionAndPassesOverStrayFiles(@TempDir Path world) throws Exception {
        MinecraftServer server = new MinecraftServer(world);
        // Before any End chunk exists there is no DIM1/region folder, and the command answers with
        // this single line.
        assertEquals(List.of("No End region files exist yet, nothing to reset."), run(server, 4, 1));
        // A level-3 source cannot see the command at all, so the dispatcher reports it as unknown
        // rather than denied.
        assertEquals(List.of("Unknown or incomplete command: " + COMMAND), run(server, 3, 1));

        server.getLevel(Level.END).getChunkSource().chunkMap.write(new ChunkPos(0, 0), chunk(CORRUPTION));
        Path region = world.resolve("DIM1/region");
        // Both copies hold the same corrupted chunk, so a final count of 1 shows that files whose
        // names are not r.<int>.<int>.mca are passed over.
        Files.copy(region.resolve("r.0.0.mca"), region.resolve("r.a.b.mca"));
        Files.copy(region.resolve("r.0.0.mca"), region.resolve("copy.mca"));
        // With nothing loaded the result line continues with ". " instead of the skipped-count
        // clause.
        assertTrue(run(server, 4, 2).get(1).startsWith("Reset 1 chunk(s) containing " + CORRUPTION + ". "));
        server.stop();
    }

    @Test
    void theConsoleRunsTypedCommands(@TempDir Path world) throws Exception {
        // The chunk is written straight into the region folder before the process starts, so the
        // child server finds it on disk.
        new ChunkMap(world.resolve("DIM1/region")).write(new ChunkPos(0, 0), chunk(CORRUPTION));
        Path java = Path.of(System.getProperty("java.home"), "bin", "java");
        // Same JVM and classpath as the test; stderr is merged into stdout so log lines show up in
        // the captured output.
        Process console = new ProcessBuilder(java.toString(), "-cp", System.getProperty("java.class.path"),
                "net.minecraft.server.Main", world.toString()).redirectErrorStream(true).start();
        StringBuilder output = new StringBuilder();
        try (Writer input = console.outputWriter();
             BufferedReader reader = new BufferedReader(new InputStreamReader(console.getInputStream()))) {
            // The unknown command goes first to show that a bad line is reported and the console
            // keeps reading.
            input.write("nosuchcommand\n" + COMMAND + "\n");
            input.flush();
            String line;
            // Collects output until the first line that starts with "Reset", or until the stream
            // ends.
            do output.append(line = reader.readLine()).append('\n'); while (line != null && !line.startsWith("Reset"));
        }
        // Standard input is closed when the try block ends, and the process must then exit with
        // status 0 within 30 seconds.
        assertTrue(console.waitFor(30, TimeUnit.SECONDS) && console.exitValue() == 0);
        // The leading newlines require those messages to begin a line of output.
        for (String expected : List.of("Age of Assembly loaded.", "Unknown or incomplete command: nosuchcommand\n",
                "\nScanning End region files for " + CORRUPTION, "\nReset 1 chunk(s) containing " + CORRUPTION)) {
            assertTrue(output.toString().contains(expected), output.toString());
        }
    }

    /** Runs the command as typed by a source of the given permission level, and waits for that many lines of feedback. */
    private static List<String> run(MinecraftServer server, int permission, int lines) throws InterruptedException {
        // Synchronized because the second feedback line can be added from the background scan's
        // thread.
        List<String> feedback = Collections.synchronizedList(new ArrayList<>());
        server.runCommand(new CommandSourceStack(server, permission, feedback::add), COMMAND);
        // Polls every 20 ms for at most 500 rounds (about 10 seconds) until the wanted number of
        // lines has arrived.
        for (int wait = 0; feedback.size() < lines && wait < 500; wait++) Thread.sleep(20);
        // The extra pause lets any unexpected further line arrive, so callers that compare exact
        // lists will notice it.
        Thread.sleep(100);
        return List.copyOf(feedback);
    }

    /** A chunk with one section per biome, each section's biome palette naming that biome. */
    private static CompoundTag chunk(String... sectionBiomes) {
        // Each argument becomes one section whose biome palette has only that entry; with no
        // arguments the chunk gets an empty sections list.
        ListTag sections = new ListTag();
        for (String biome : sectionBiomes) {
            ListTag palette = new ListTag();
            palette.add(new StringTag(biome));
            CompoundTag biomes = new CompoundTag();
            biomes.put("palette", palette);
            CompoundTag section = new CompoundTag();
            section.put("biomes", biomes);
            sections.add(section);
        }
        CompoundTag chunk = new CompoundTag();
        chunk.put("sections", sections);
        return chunk;
    }
}
