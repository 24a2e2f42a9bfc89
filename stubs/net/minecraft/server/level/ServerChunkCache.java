// Stand-in for Minecraft's ServerChunkCache: which chunks are held loaded, and the chunk storage behind them.
package net.minecraft.server.level;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.ChunkPos;

public class ServerChunkCache {
    public final ChunkMap chunkMap;
    /** The chunks held loaded, as players nearby would hold them. */
    public final Set<ChunkPos> loaded = ConcurrentHashMap.newKeySet();

    public ServerChunkCache(ChunkMap chunkMap) { this.chunkMap = chunkMap; }

    /** As in the game, the chunk map belongs to the server thread; another thread asking is refused. */
    public boolean hasChunk(int x, int z) {
        if (!Thread.currentThread().getName().equals(MinecraftServer.THREAD_NAME)) throw new IllegalStateException("hasChunk off the server thread");
        return loaded.contains(new ChunkPos(x, z));
    }
}
