/*
 * Defines the mod's six custom fluids and places them into four deferred registers under the
 * "age_of_assembly" namespace. Each fluid gets a fluid type, a source fluid, a flowing fluid, a
 * liquid block and a bucket item. A per-fluid properties method links those five holders together
 * and applies one of two flow presets: lava-like for the three molten fluids and water-like for
 * the other three. The suppliers given to the registers run only when the registers fire, which is
 * after class initialization has assigned every holder. Nothing is registered until register is
 * called with the mod event bus.
 */
package com.pelmedex.ageofassembly.content;

import java.util.function.Consumer;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.pathfinder.PathType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class AoAFluids {

    /**
     * The four registers share one namespace, so each fluid's type, fluid, block and bucket
     * entries are distinguished only by their paths, such as "molten_enderite",
     * "flowing_molten_enderite" and "molten_enderite_bucket".
     */
    public static final DeferredRegister<FluidType> FLUID_TYPES =
            DeferredRegister.create(NeoForgeRegistries.Keys.FLUID_TYPES, "age_of_assembly");
    public static final DeferredRegister<Fluid> FLUIDS =
            DeferredRegister.create(Registries.FLUID, "age_of_assembly");
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(Registries.BLOCK, "age_of_assembly");
    public static final DeferredRegister<Item> BUCKET_ITEMS =
            DeferredRegister.create(Registries.ITEM, "age_of_assembly");

    // ---- Molten Ender Crystal ----
    public static final DeferredHolder<FluidType, FluidType> MOLTEN_CRYSTAL_TYPE =
            registerFluidType("molten_ender_crystal", 3000, 6000, 1300, -1, true);

    /**
     * The source and flowing suppliers each call moltenCrystalProps separately, so each fluid gets
     * its own Properties instance, but both point at the same type, block and bucket holders.
     */
    public static final DeferredHolder<Fluid, BaseFlowingFluid.Source> MOLTEN_CRYSTAL =
            FLUIDS.register("molten_ender_crystal",
                    () -> new BaseFlowingFluid.Source(moltenCrystalProps()));
    public static final DeferredHolder<Fluid, BaseFlowingFluid.Flowing> MOLTEN_CRYSTAL_FLOWING =
            FLUIDS.register("flowing_molten_ender_crystal",
                    () -> new BaseFlowingFluid.Flowing(moltenCrystalProps()));

    /**
     * This reads block and bucket fields declared further down, so it must only run from a
     * registry supplier; during class initialization those fields would still be null.
     */
    private static BaseFlowingFluid.Properties moltenCrystalProps() {
        return lavaFlow(new BaseFlowingFluid.Properties(MOLTEN_CRYSTAL_TYPE, MOLTEN_CRYSTAL, MOLTEN_CRYSTAL_FLOWING))
                .block(MOLTEN_CRYSTAL_BLOCK)
                .bucket(MOLTEN_CRYSTAL_BUCKET);
    }

    /**
     * Passing true makes the block a full copy of vanilla lava's block behaviour.
     */
    public static final DeferredHolder<Block, LiquidBlock> MOLTEN_CRYSTAL_BLOCK =
            registerBlock("molten_ender_crystal", MOLTEN_CRYSTAL, true);
    /**
     * The three-argument overload is used here to mark the bucket RARE instead of the default
     * COMMON.
     */
    public static final DeferredHolder<Item, BucketItem> MOLTEN_CRYSTAL_BUCKET =
            registerBucket("molten_ender_crystal", MOLTEN_CRYSTAL, Rarity.RARE);

    // ---- Molten Enderite ----
    public static final DeferredHolder<FluidType, FluidType> MOLTEN_ENDERITE_TYPE =
            registerFluidType("molten_enderite", 3000, 6000, 1300, -1, true);

    public static final DeferredHolder<Fluid, BaseFlowingFluid.Source> MOLTEN_ENDERITE =
            FLUIDS.register("molten_enderite",
                    () -> new BaseFlowingFluid.Source(moltenEnderiteProps()));
    public static final DeferredHolder<Fluid, BaseFlowingFluid.Flowing> MOLTEN_ENDERITE_FLOWING =
            FLUIDS.register("flowing_molten_enderite",
                    () -> new BaseFlowingFluid.Flowing(moltenEnderiteProps()));

    private static BaseFlowingFluid.Properties moltenEnderiteProps() {
        return lavaFlow(new BaseFlowingFluid.Properties(MOLTEN_ENDERITE_TYPE, MOLTEN_ENDERITE, MOLTEN_ENDERITE_FLOWING))
                .block(MOLTEN_ENDERITE_BLOCK)
                .bucket(MOLTEN_ENDERITE_BUCKET);
    }

    public static final DeferredHolder<Block, LiquidBlock> MOLTEN_ENDERITE_BLOCK =
            registerBlock("molten_enderite", MOLTEN_ENDERITE, true);
    public static final DeferredHolder<Item, BucketItem> MOLTEN_ENDERITE_BUCKET =
            registerBucket("molten_enderite", MOLTEN_ENDERITE, Rarity.RARE);

    // ---- Molten Nethersteel ----
    public static final DeferredHolder<FluidType, FluidType> MOLTEN_NETHERSTEEL_TYPE =
            registerFluidType("molten_nethersteel", 3000, 6000, 1300, -1, true);

    public static final DeferredHolder<Fluid, BaseFlowingFluid.Source> MOLTEN_NETHERSTEEL =
            FLUIDS.register("molten_nethersteel",
                    () -> new BaseFlowingFluid.Source(moltenNethersteelProps()));
    public static final DeferredHolder<Fluid, BaseFlowingFluid.Flowing> MOLTEN_NETHERSTEEL_FLOWING =
            FLUIDS.register("flowing_molten_nethersteel",
                    () -> new BaseFlowingFluid.Flowing(moltenNethersteelProps()));

    private static BaseFlowingFluid.Properties moltenNethersteelProps() {
        return lavaFlow(new BaseFlowingFluid.Properties(MOLTEN_NETHERSTEEL_TYPE, MOLTEN_NETHERSTEEL, MOLTEN_NETHERSTEEL_FLOWING))
                .block(MOLTEN_NETHERSTEEL_BLOCK)
                .bucket(MOLTEN_NETHERSTEEL_BUCKET);
    }

    public static final DeferredHolder<Block, LiquidBlock> MOLTEN_NETHERSTEEL_BLOCK =
            registerBlock("molten_nethersteel", MOLTEN_NETHERSTEEL, true);
    /**
     * The two-argument overload is used here, so this bucket gets COMMON rarity.
     */
    public static final DeferredHolder<Item, BucketItem> MOLTEN_NETHERSTEEL_BUCKET =
            registerBucket("molten_nethersteel", MOLTEN_NETHERSTEEL);

    // ---- Awkward Fluid (water-like flow) ----
    public static final DeferredHolder<FluidType, FluidType> AWKWARD_FLUID_TYPE =
            registerFluidType("awkward_fluid", 1000, 1000, 300, -1, false);

    /**
     * Same pattern as the molten fluids, but awkwardFluidProps applies the water flow preset
     * instead of the lava one.
     */
    public static final DeferredHolder<Fluid, BaseFlowingFluid.Source> AWKWARD_FLUID =
            FLUIDS.register("awkward_fluid",
                    () -> new BaseFlowingFluid.Source(awkwardFluidProps()));
    public static final DeferredHolder<Fluid, BaseFlowingFluid.Flowing> AWKWARD_FLUID_FLOWING =
            FLUIDS.register("flowing_awkward_fluid",
                    () -> new BaseFlowingFluid.Flowing(awkwardFluidProps()));

    private static BaseFlowingFluid.Properties awkwardFluidProps() {
        return waterFlow(new BaseFlowingFluid.Properties(AWKWARD_FLUID_TYPE, AWKWARD_FLUID, AWKWARD_FLUID_FLOWING))
                .block(AWKWARD_FLUID_BLOCK)
                .bucket(AWKWARD_FLUID_BUCKET);
    }

    /**
     * Passing false copies vanilla water's block behaviour instead of lava's.
     */
    public static final DeferredHolder<Block, LiquidBlock> AWKWARD_FLUID_BLOCK =
            registerBlock("awkward_fluid", AWKWARD_FLUID, false);
    public static final DeferredHolder<Item, BucketItem> AWKWARD_FLUID_BUCKET =
            registerBucket("awkward_fluid", AWKWARD_FLUID);

    /**
     * Water-like values are used here, with density and viscosity 1000 and temperature 300, and
     * lavaLike false, which turns on the extinguishing, source-forming, boating and hydrating
     * flags.
     */
    public static final DeferredHolder<FluidType, FluidType> NIGHT_VISION_FLUID_TYPE =
            registerFluidType("night_vision_fluid", 1000, 1000, 300, -1, false);

    public static final DeferredHolder<Fluid, BaseFlowingFluid.Source> NIGHT_VISION_FLUID =
            FLUIDS.register("night_vision_fluid",
                    () -> new BaseFlowingFluid.Source(nightVisionFluidProps()));
    public static final DeferredHolder<Fluid, BaseFlowingFluid.Flowing> NIGHT_VISION_FLUID_FLOWING =
            FLUIDS.register("flowing_night_vision_fluid",
                    () -> new BaseFlowingFluid.Flowing(nightVisionFluidProps()));

    private static BaseFlowingFluid.Properties nightVisionFluidProps() {
        return waterFlow(new BaseFlowingFluid.Properties(NIGHT_VISION_FLUID_TYPE, NIGHT_VISION_FLUID, NIGHT_VISION_FLUID_FLOWING))
                .block(NIGHT_VISION_FLUID_BLOCK)
                .bucket(NIGHT_VISION_FLUID_BUCKET);
    }

    public static final DeferredHolder<Block, LiquidBlock> NIGHT_VISION_FLUID_BLOCK =
            registerBlock("night_vision_fluid", NIGHT_VISION_FLUID, false);
    public static final DeferredHolder<Item, BucketItem> NIGHT_VISION_FLUID_BUCKET =
            registerBucket("night_vision_fluid", NIGHT_VISION_FLUID);

    // ---- Invisibility Fluid ----
    public static final DeferredHolder<FluidType, FluidType> INVISIBILITY_FLUID_TYPE =
            registerFluidType("invisibility_fluid", 1000, 1000, 300, -1, false);

    /**
     * The invisibility fluid follows the same water-like wiring as the night vision fluid; only
     * its names and holders differ.
     */
    public static final DeferredHolder<Fluid, BaseFlowingFluid.Source> INVISIBILITY_FLUID =
            FLUIDS.register("invisibility_fluid",
                    () -> new BaseFlowingFluid.Source(invisibilityFluidProps()));
    public static final DeferredHolder<Fluid, BaseFlowingFluid.Flowing> INVISIBILITY_FLUID_FLOWING =
            FLUIDS.register("flowing_invisibility_fluid",
                    () -> new BaseFlowingFluid.Flowing(invisibilityFluidProps()));

    private static BaseFlowingFluid.Properties invisibilityFluidProps() {
        return waterFlow(new BaseFlowingFluid.Properties(INVISIBILITY_FLUID_TYPE, INVISIBILITY_FLUID, INVISIBILITY_FLUID_FLOWING))
                .block(INVISIBILITY_FLUID_BLOCK)
                .bucket(INVISIBILITY_FLUID_BUCKET);
    }

    public static final DeferredHolder<Block, LiquidBlock> INVISIBILITY_FLUID_BLOCK =
            registerBlock("invisibility_fluid", INVISIBILITY_FLUID, false);
    public static final DeferredHolder<Item, BucketItem> INVISIBILITY_FLUID_BUCKET =
            registerBucket("invisibility_fluid", INVISIBILITY_FLUID);

    // ---- Flow presets ----

    private static BaseFlowingFluid.Properties lavaFlow(BaseFlowingFluid.Properties props) {
        // A full source starts at level 8 and each block outward loses 2 levels, so the spread
        // reaches 6, 4 and 2 and stops after three blocks. A tickRate of 30 also makes these
        // fluids update six times less often than the water preset's 5.
        return props.slopeFindDistance(2).levelDecreasePerBlock(2).tickRate(30).explosionResistance(100.0f);
    }

    private static BaseFlowingFluid.Properties waterFlow(BaseFlowingFluid.Properties props) {
        // With a drop of 1 per block, a spread from a source can run from level 7 down to 1,
        // reaching seven blocks. The slope search looks up to 4 blocks ahead for a downward path.
        return props.slopeFindDistance(4).levelDecreasePerBlock(1).tickRate(5).explosionResistance(100.0f);
    }

    // ---- Helpers ----

    private static DeferredHolder<FluidType, FluidType> registerFluidType(
            String name, int density, int viscosity, int temperature, int tintColor, boolean lavaLike) {
        // A new Properties object is built on each call, so the fluid types never share flags. The
        // lambda below captures this object, and it is read only when the registry runs the
        // supplier.
        FluidType.Properties props = FluidType.Properties.create()
                .density(density).viscosity(viscosity).temperature(temperature);
        // The lava-like branch blocks swimming and drowning and reports lava to pathfinding. The
        // adjacent path type is set to null.
        if (lavaLike) {
            props.canSwim(false).canDrown(false).pathType(PathType.LAVA).adjacentPathType(null);
        } else {
            // In the water-like branch the fluid can put out fire, form new sources, carry boats
            // and hydrate blocks.
            props.canExtinguish(true).canConvertToSource(true).supportsBoating(true).canHydrate(true);
        }
        // The anonymous FluidType subclass exists only to supply client rendering data from the
        // name and tint given to this method.
        return FLUID_TYPES.register(name, () -> new FluidType(props) {
            @Override
            public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
                consumer.accept(new IClientFluidTypeExtensions() {
                    @Override public ResourceLocation getStillTexture() {
                        // Textures are found by naming convention; for example, "molten_enderite"
                        // resolves to age_of_assembly:fluid/still_molten_enderite, and the flowing
                        // texture uses the "flowing_" prefix instead.
                        return ResourceLocation.fromNamespaceAndPath("age_of_assembly", "fluid/still_" + name);
                    }
                    @Override public ResourceLocation getFlowingTexture() {
                        return ResourceLocation.fromNamespaceAndPath("age_of_assembly", "fluid/flowing_" + name);
                    }
                    // Every caller passes -1, which as an ARGB int is 0xFFFFFFFF, opaque white.
                    @Override public int getTintColor() { return tintColor; }
                });
            }
        });
    }

    private static DeferredHolder<Block, LiquidBlock> registerBlock(
            String name, DeferredHolder<Fluid, BaseFlowingFluid.Source> source, boolean lavaLike) {
        // The source holder is resolved only when the block supplier runs. noLootTable is applied
        // after copying the vanilla properties, so the copied lava or water drops are not used.
        return BLOCKS.register(name, () -> new LiquidBlock(
                source.get(),
                BlockBehaviour.Properties.ofFullCopy(lavaLike ? Blocks.LAVA : Blocks.WATER).noLootTable()));
    }

    private static DeferredHolder<Item, BucketItem> registerBucket(
            String name, DeferredHolder<Fluid, BaseFlowingFluid.Source> source) {
        // Buckets default to COMMON rarity unless the three-argument overload is called.
        return registerBucket(name, source, Rarity.COMMON);
    }

    private static DeferredHolder<Item, BucketItem> registerBucket(
            String name, DeferredHolder<Fluid, BaseFlowingFluid.Source> source, Rarity rarity) {
        // The item path appends "_bucket" to the fluid name, so "awkward_fluid" becomes
        // "awkward_fluid_bucket". Buckets stack to one and leave an empty vanilla bucket as their
        // crafting remainder.
        return BUCKET_ITEMS.register(name + "_bucket", () -> new BucketItem(
                source.get(),
                new Item.Properties().stacksTo(1).craftRemainder(Items.BUCKET).rarity(rarity)));
    }

    /**
     * Calling this also forces class initialization, so every holder above is created before the
     * four registers are attached to the bus. Each register should be attached only once.
     */
    public static void register(IEventBus modEventBus) {
        FLUID_TYPES.register(modEventBus);
        FLUIDS.register(modEventBus);
        BLOCKS.register(modEventBus);
        BUCKET_ITEMS.register(modEventBus);
    }
}
