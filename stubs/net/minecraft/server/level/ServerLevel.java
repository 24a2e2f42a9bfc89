// Stand-in for Minecraft's ServerLevel: a dimension on the server, with its chunk source.
package net.minecraft.server.level;

import java.nio.file.Path;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final ServerChunkCache chunkSource;

    public ServerLevel(Path regionFolder) {
        super(false);
        chunkSource = new ServerChunkCache(new ChunkMap(regionFolder));
    }

    public ServerChunkCache getChunkSource() { return chunkSource; }
}
