// Stand-in for Minecraft's dedicated server main: loads the mod as a dedicated server, opens the world folder named
// by its argument, and runs each line typed on standard input as a console command (permission level 4) until the
// input ends.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;

import net.minecraft.commands.CommandSourceStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

public class Main {
    public static void main(String[] args) throws Exception {
        ModLoader.load(Dist.DEDICATED_SERVER);
        MinecraftServer server = new MinecraftServer(Path.of(args.length > 0 ? args[0] : "world"));
        CommandSourceStack console = new CommandSourceStack(server, 4, System.out::println);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (!line.isBlank()) server.runCommand(console, line);
        }
        server.stop();
    }
}
