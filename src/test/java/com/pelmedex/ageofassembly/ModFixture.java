/*
 * Shared base for all tests, whose load method runs once per JVM. Before loading the mod for the
 * client dist, load registers enderite and create_deep_dark items with known attribute modifiers.
 * It also marks terrablender and biomesoplenty as loaded and seeds every End biome pool. The mod
 * is loaded last, and the pool test relies on the pools being seeded before then. The static
 * helpers build mod ids and attribute entries, flatten an entity's effects, and capture what an
 * action logs.
 */
package com.pelmedex.ageofassembly;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.random.WeightedEntry;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.biome.Biome;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoader;
import terrablender.api.EndBiomeRegistry;

/**
 * Loads the mod once per JVM as the client does, after the other mods it acts on (enderite, create_deep_dark,
 * terrablender, biomesoplenty) have registered their items and End biomes.
 */
abstract class ModFixture {
    /**
     * Base sword damage is 7 under the enderite:base id, and DefaultComponentsTest compares
     * against this exact entry.
     */
    static final ItemAttributeModifiers.Entry SWORD_DAMAGE = enderite(Attributes.ATTACK_DAMAGE, 7, EquipmentSlotGroup.MAINHAND);
    static final ItemAttributeModifiers.Entry CHESTPLATE_KNOCKBACK = enderite(Attributes.KNOCKBACK_RESISTANCE, 0.1, EquipmentSlotGroup.CHEST);
    /**
     * Both biome entries carry weight 10.
     */
    static final WeightedEntry.Wrapper<ResourceKey<Biome>> CORRUPTION = biome("biomesoplenty:end_corruption");
    static final WeightedEntry.Wrapper<ResourceKey<Biome>> KEPT_BIOME = biome("minecraft:end_highlands");
    /**
     * Assigned once in load and read by every test subclass.
     */
    static Item sword, helmet, chestplate, leggings, boots, echoSword;
    /**
     * Non-null once loading has finished; tests also post events on this bus.
     */
    static IEventBus modBus;

    @BeforeAll
    static synchronized void load() throws Exception {
        // JUnit runs @BeforeAll for each test class, and this check makes every class after the
        // first reuse the first load.
        if (modBus != null) return;
        sword = register("enderite:enderite_sword", SWORD_DAMAGE);
        helmet = register("enderite:enderite_helmet", enderite(Attributes.ARMOR, 3, EquipmentSlotGroup.HEAD));
        chestplate = register("enderite:enderite_chestplate", enderite(Attributes.ARMOR, 8, EquipmentSlotGroup.CHEST), CHESTPLATE_KNOCKBACK);
        leggings = register("enderite:enderite_leggings", enderite(Attributes.ARMOR, 6, EquipmentSlotGroup.LEGS));
        boots = register("enderite:enderite_boots", enderite(Attributes.ARMOR, 3, EquipmentSlotGroup.FEET));
        echoSword = register("create_deep_dark:echo_sword");
        ModList.get().loaded.addAll(List.of("terrablender", "biomesoplenty"));
        // Each pool gets corruption twice around the kept biome, so removal must drop every copy,
        // not just the first.
        for (List<WeightedEntry.Wrapper<ResourceKey<Biome>>> pool : pools()) pool.addAll(List.of(CORRUPTION, KEPT_BIOME, CORRUPTION));
        // Loaded as the client, after everything above is in place.
        modBus = ModLoader.load(Dist.CLIENT);
    }

    static List<List<WeightedEntry.Wrapper<ResourceKey<Biome>>>> pools() {
        return List.of(EndBiomeRegistry.highlandsBiomes, EndBiomeRegistry.midlandsBiomes, EndBiomeRegistry.edgeBiomes, EndBiomeRegistry.islandBiomes);
    }

    static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("age_of_assembly", path);
    }

    /** Each effect on the entity with its duration, amplifier, ambient and visible flags. */
    static Map<MobEffect, List<Object>> effects(LivingEntity entity) {
        // Keyed by the effect's value rather than its holder, so maps compare equal to ones built
        // from MobEffects.X.value().
        return entity.activeEffects.values().stream().collect(Collectors.toMap(effect -> effect.effect().value(),
                effect -> List.of(effect.duration(), effect.amplifier(), effect.ambient(), effect.visible())));
    }

    /** What the action writes to the log (standard error, where SLF4J's simple logger writes). */
    static String logOf(Runnable action) {
        // Standard error is restored in finally even if the action throws, and the capturing
        // stream flushes on each write.
        PrintStream stderr = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            action.run();
        } finally {
            System.setErr(stderr);
        }
        // Decoded with the platform default charset.
        return log.toString();
    }

    static ItemAttributeModifiers.Entry entry(ResourceLocation id, Holder<Attribute> attribute, double amount, EquipmentSlotGroup slot) {
        // Every entry built here uses ADD_VALUE.
        return new ItemAttributeModifiers.Entry(attribute, new AttributeModifier(id, amount, AttributeModifier.Operation.ADD_VALUE), slot);
    }

    private static ItemAttributeModifiers.Entry enderite(Holder<Attribute> attribute, double amount, EquipmentSlotGroup slot) {
        // All fixture base modifiers share the id enderite:base, whatever their attribute or slot.
        return entry(ResourceLocation.fromNamespaceAndPath("enderite", "base"), attribute, amount, slot);
    }

    private static Item register(String id, ItemAttributeModifiers.Entry... modifiers) {
        // With no modifiers the item still gets an attribute component, just an empty one.
        Item item = new Item(new Item.Properties().attributes(new ItemAttributeModifiers(List.of(modifiers))));
        // Registered directly into the built-in item registry under the other mod's namespace.
        return BuiltInRegistries.ITEM.register(ResourceLocation.parse(id), item);
    }

    /**
     * Parses a namespace:path id into a biome resource key with weight 10.
     */
    private static WeightedEntry.Wrapper<ResourceKey<Biome>> biome(String id) {
        return new WeightedEntry.Wrapper<>(new ResourceKey<>(ResourceLocation.parse(id)), 10);
    }
}
