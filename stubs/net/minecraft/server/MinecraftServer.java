// Stand-in for Minecraft's dedicated server: a world folder with an overworld and an End, the one server thread
// that runs tasks and commands, and the command dispatcher that mods fill through RegisterCommandsEvent.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public class MinecraftServer {
    public static final String THREAD_NAME = "Server thread";
    private final Path worldPath;
    private final Map<ResourceKey<Level>, ServerLevel> levels;
    private final ExecutorService serverThread = Executors.newSingleThreadExecutor(task -> new Thread(task, THREAD_NAME));
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public MinecraftServer(Path worldPath) {
        this.worldPath = worldPath;
        // Only these two dimensions exist; getLevel gives null for any other.
        levels = Map.of(Level.OVERWORLD, level(Level.OVERWORLD), Level.END, level(Level.END));
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    private ServerLevel level(ResourceKey<Level> dimension) {
        return new ServerLevel(DimensionType.getStorageFolder(dimension, worldPath).resolve("region"));
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }

    public Path getWorldPath(LevelResource resource) { return worldPath.resolve(resource.id()); }

    /**
     * Always queues; the game runs a task given on its own thread at once.
     */
    public void execute(Runnable task) { serverThread.execute(task); }

    public <V> CompletableFuture<V> submit(Supplier<V> task) { return CompletableFuture.supplyAsync(task, serverThread); }

    /** Runs a typed command on the server thread; an unknown or failing command is reported to its source. */
    public void runCommand(CommandSourceStack source, String command) {
        execute(() -> {
            try {
                dispatcher.execute(command, source);
            } catch (RuntimeException e) {
                source.sendFailure(Component.literal(e.getMessage()));
            }
        });
    }

    /** Runs the tasks already queued, then stops the server thread; work still running in the background is dropped. */
    public void stop() throws InterruptedException {
        serverThread.shutdown();
        serverThread.awaitTermination(1, TimeUnit.MINUTES);
    }
}
