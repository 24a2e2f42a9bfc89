// Stand-in for Minecraft's Language: the en_us strings of the loaded mods' lang files.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Language {
    private static final Map<String, String> STRINGS = new ConcurrentHashMap<>();

    /** Reads assets/<namespace>/lang/en_us.json from the classpath, if there is one. */
    public static void load(String namespace) {
        try (InputStream in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return;
            JsonObject strings = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            strings.entrySet().forEach(entry -> STRINGS.put(entry.getKey(), entry.getValue().getAsString()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Static here, where Minecraft reads it through Language.getInstance(); in both, a missing key
     * gives the key itself.
     */
    public static String getOrDefault(String key) { return STRINGS.getOrDefault(key, key); }
}
