// Stand-in for Minecraft's ChunkMap storage: a dimension's chunks saved in region files r.<x>.<z>.mca of 32 x 32
// chunks each, in the stand-in's own plain format (a Java-serialised map from "x,z" to the chunk's tag), not Anvil.
package net.minecraft.server.level;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.ChunkPos;

public class ChunkMap {
    private final Path regionFolder;

    public ChunkMap(Path regionFolder) { this.regionFolder = regionFolder; }

    public synchronized CompletableFuture<Optional<CompoundTag>> read(ChunkPos pos) {
        // Read and write finish before returning, on the caller's thread; the game does chunk IO
        // on a worker.
        return CompletableFuture.completedFuture(Optional.ofNullable(region(pos).get(pos.x() + "," + pos.z())));
    }

    /** Stores the chunk's tag; a null tag removes the chunk. */
    public synchronized CompletableFuture<Void> write(ChunkPos pos, CompoundTag tag) {
        HashMap<String, CompoundTag> region = region(pos);
        if (tag == null) region.remove(pos.x() + "," + pos.z());
        else region.put(pos.x() + "," + pos.z(), tag);
        try {
            Files.createDirectories(regionFolder);
            try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(regionFile(pos)))) {
                out.writeObject(region);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return CompletableFuture.completedFuture(null);
    }

    private Path regionFile(ChunkPos pos) {
        return regionFolder.resolve("r." + (pos.x() >> 5) + "." + (pos.z() >> 5) + ".mca");
    }

    @SuppressWarnings("unchecked")
    private HashMap<String, CompoundTag> region(ChunkPos pos) {
        Path file = regionFile(pos);
        if (!Files.exists(file)) return new HashMap<>();
        try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
            return (HashMap<String, CompoundTag>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Unreadable region file " + file, e);
        }
    }
}
