// Stand-in for FML's mod loading: finds the mod that META-INF/neoforge.mods.toml names, constructs it on its own mod
// bus, puts its @EventBusSubscriber classes for the running side on the game bus, and posts the registry and
// lifecycle events in the game's order.
package net.neoforged.fml;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ModifyDefaultComponentsEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static IEventBus modBus;

    /** Loads the mod once per JVM as the given side; later calls give back the mod bus of that load. */
    public static synchronized IEventBus load(Dist dist) throws Exception {
        if (modBus != null) return modBus;
        // The game's bootstrap: vanilla items and mob effects are registered before any mod loads.
        Class.forName(Items.class.getName());
        Class.forName(MobEffects.class.getName());

        URL modsToml = ModLoader.class.getResource("/META-INF/neoforge.mods.toml");
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"")
                .matcher(new String(modsToml.openStream().readAllBytes(), StandardCharsets.UTF_8));
        if (!modId.find()) throw new IllegalStateException("No modId in " + modsToml);
        String id = modId.group(1);
        ModList.get().loaded.addAll(List.of(id, "neoforge", "minecraft"));
        Language.load(id);

        IEventBus bus = BusBuilder.builder().build();
        Class<?> modClass = null;
        for (Class<?> type : modClasses(Path.of(modsToml.toURI()).getParent().getParent())) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(id)) modClass = type;
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(id) && Arrays.asList(subscriber.value()).contains(dist)) {
                NeoForge.EVENT_BUS.register(type);
            }
        }
        if (modClass == null) throw new IllegalStateException("No @Mod class for " + id);
        // Only this constructor form works; FML also accepts others, such as no arguments or the
        // bus alone.
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(bus, new ModContainer());

        for (Registry<?> registry : List.of(NeoForgeRegistries.FLUID_TYPES, BuiltInRegistries.FLUID, BuiltInRegistries.BLOCK,
                BuiltInRegistries.ITEM, BuiltInRegistries.CREATIVE_MODE_TAB, NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS)) {
            // Only these six registries get a RegisterEvent; NeoForge posts one for every
            // registry.
            bus.post(new RegisterEvent(registry));
        }
        bus.post(new ModifyDefaultComponentsEvent());
        bus.post(new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) bus.post(new FMLClientSetupEvent());
        bus.post(new FMLLoadCompleteEvent());
        return modBus = bus;
    }

    /** Every class under the mod's classpath root, loaded without running its static initialisers. */
    private static List<Class<?>> modClasses(Path root) throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, ModLoader.class.getClassLoader()));
            }
        }
        return classes;
    }
}
