package com.pelmedex.ageofassembly.commands;

import com.mojang.brigadier.context.CommandContext;
import com.pelmedex.ageofassembly.AgeOfAssembly;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ChunkMap;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * Server-side admin commands for this mod.
 *
 * {@code /ageofassembly resetcorruptedendchunks} deletes the saved data for every
 * already-generated End chunk containing the {@code biomesoplenty:end_corruption}
 * biome, so those chunks regenerate from scratch the next time they're visited.
 *
 * Chunks are skipped (not deleted) if they're currently loaded; re-running once
 * nobody's in the End will catch anything that was skipped.
 */
@EventBusSubscriber(modid = AgeOfAssembly.MODID)
public class AoACommands {

    /**
     * Biome ids are compared as strings against chunk palettes, so this must match the saved
     * "namespace:path" form exactly.
     */
    private static final ResourceLocation CORRUPTED_END_BIOME =
            ResourceLocation.fromNamespaceAndPath("biomesoplenty", "end_corruption");

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(
                Commands.literal("ageofassembly")
                        .then(Commands.literal("resetcorruptedendchunks")
                                .requires(source -> source.hasPermission(4))
                                .executes(AoACommands::resetCorruptedEndChunks)));
    }

    private static int resetCorruptedEndChunks(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack source = ctx.getSource();
        MinecraftServer server = source.getServer();
        ServerLevel endLevel = server.getLevel(Level.END);
        if (endLevel == null) {
            source.sendFailure(Component.literal("The End dimension isn't loaded."));
            return 0;
        }

        Path worldRoot = server.getWorldPath(LevelResource.ROOT);
        // End chunks are stored in a per-dimension folder under the world root; only its "region"
        // subfolder holds .mca files.
        Path endRegionFolder = DimensionType.getStorageFolder(Level.END, worldRoot).resolve("region");
        if (!Files.isDirectory(endRegionFolder)) {
            source.sendSuccess(() -> Component.literal("No End region files exist yet, nothing to reset."), false);
            return 0;
        }

        // Both come from the same chunk source; chunkMap does the raw NBT reads and writes, while
        // chunkSource answers, on the server thread, whether a chunk is loaded.
        ChunkMap chunkMap = endLevel.getChunkSource().chunkMap;
        ServerChunkCache chunkSource = endLevel.getChunkSource();

        source.sendSuccess(() -> Component.literal(
                "Scanning End region files for " + CORRUPTED_END_BIOME + " in the background, this can take a while..."), true);

        // The scan and delete run on a worker thread; messages to the command source
        // are sent back on the server thread.
        CompletableFuture.runAsync(() -> {
            // These counters are atomic because the worker thread fills them and the server thread
            // reads them.
            AtomicInteger reset = new AtomicInteger();
            AtomicInteger skippedLoaded = new AtomicInteger();
            List<Path> regionFiles;
            try (Stream<Path> files = Files.list(endRegionFolder)) {
                regionFiles = files.filter(p -> p.getFileName().toString().endsWith(".mca")).toList();
            } catch (IOException e) {
                // Command feedback is sent through server.execute so that it always runs on the
                // server thread.
                server.execute(() -> source.sendFailure(Component.literal(
                        "Failed to list End region files: " + e.getMessage())));
                return;
            }

            for (Path regionFile : regionFiles) {
                // Region files are named like "r.3.-2.mca", which splits into four parts; parts[1]
                // and parts[2] are the region X and Z.
                String[] parts = regionFile.getFileName().toString().split("\\.");
                if (parts.length < 4) continue;
                int regionX, regionZ;
                try {
                    regionX = Integer.parseInt(parts[1]);
                    regionZ = Integer.parseInt(parts[2]);
                } catch (NumberFormatException ignored) {
                    continue;
                }

                // Each region holds 32 by 32 chunks. For example, region (-2, 1) covers chunk X
                // from -64 to -33 and chunk Z from 32 to 63.
                for (int dx = 0; dx < 32; dx++) {
                    for (int dz = 0; dz < 32; dz++) {
                        int chunkX = regionX * 32 + dx;
                        int chunkZ = regionZ * 32 + dz;
                        ChunkPos pos = new ChunkPos(chunkX, chunkZ);

                        CompoundTag tag;
                        try {
                            // join() blocks this worker until the storage read finishes. A failed
                            // or empty read just skips that chunk.
                            tag = chunkMap.read(pos).join().orElse(null);
                        } catch (Exception e) {
                            continue;
                        }
                        if (tag == null || !chunkContainsBiome(tag, CORRUPTED_END_BIOME)) continue;

                        // A loaded chunk would be saved again from memory, which would bring back
                        // the deleted data, so it is counted and left alone. hasChunk reads the
                        // server thread's chunk map, so it is asked there.
                        if (server.submit(() -> chunkSource.hasChunk(chunkX, chunkZ)).join()) {
                            skippedLoaded.incrementAndGet();
                            continue;
                        }
                        try {
                            // Writing null clears the stored chunk entry, so the chunk generates
                            // again the next time it is visited.
                            chunkMap.write(pos, null);
                            reset.incrementAndGet();
                        } catch (Exception e) {
                            // Best-effort per chunk, a single failure shouldn't abort the whole scan.
                        }
                    }
                }
            }

            server.execute(() -> {
                int resetCount = reset.get();
                int skippedCount = skippedLoaded.get();
                source.sendSuccess(() -> Component.literal(
                        "Reset " + resetCount + " chunk(s) containing " + CORRUPTED_END_BIOME
                                + (skippedCount > 0 ? " (" + skippedCount + " skipped because they're currently loaded, re-run once nobody's in the End to catch those)" : "")
                                + ". They'll regenerate without that biome next time they're visited."), true);
            });
        });

        // The return value only reports that the command was accepted; the real counts arrive
        // later in the async message.
        return 1;
    }

    // Walks a chunk's raw NBT ("sections" -> {biomes: {palette: [...]}}) and checks whether the palette
    // ever names the given biome.
    private static boolean chunkContainsBiome(CompoundTag chunkTag, ResourceLocation biome) {
        String target = biome.toString();
        // getList returns an empty list when "sections" is missing, so a chunk with no sections
        // just returns false.
        ListTag sections = chunkTag.getList("sections", Tag.TAG_COMPOUND);
        for (Tag sectionTag : sections) {
            if (!(sectionTag instanceof CompoundTag section)) continue;
            if (!section.contains("biomes", Tag.TAG_COMPOUND)) continue;
            CompoundTag biomes = section.getCompound("biomes");
            if (!biomes.contains("palette", Tag.TAG_LIST)) continue;
            // The palette lists each biome used in the section, so one matching entry anywhere in
            // the chunk is enough to return true.
            ListTag palette = biomes.getList("palette", Tag.TAG_STRING);
            for (Tag entry : palette) {
                if (entry.getAsString().equals(target)) return true;
            }
        }
        return false;
    }
}
