// Stand-in for NeoForge's BaseFlowingFluid: a fluid whose type, source and flowing forms, block, bucket and flow
// settings come from its Properties.
package net.neoforged.neoforge.fluids;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.FlowingFluid;

public abstract class BaseFlowingFluid extends FlowingFluid {
    public final Properties properties;

    protected BaseFlowingFluid(Properties properties) { this.properties = properties; }

    /**
     * This stub's Source adds nothing, unlike NeoForge, where it reports every state as a source
     * with amount 8.
     */
    public static class Source extends BaseFlowingFluid {
        public Source(Properties properties) { super(properties); }
    }

    /**
     * This stub's Flowing adds nothing, unlike NeoForge, where it adds the LEVEL property and
     * takes its amount from it.
     */
    public static class Flowing extends BaseFlowingFluid {
        public Flowing(Properties properties) { super(properties); }
    }

    public static class Properties {
        public final Supplier<? extends FluidType> fluidType;
        public final Supplier<? extends Source> source;
        public final Supplier<? extends Flowing> flowing;
        public Supplier<? extends LiquidBlock> block;
        public Supplier<? extends Item> bucket;
        public int slopeFindDistance = 4;
        public int levelDecreasePerBlock = 1;
        public int tickRate = 5;
        public float explosionResistance = 1;

        public Properties(Supplier<? extends FluidType> fluidType, Supplier<? extends Source> source,
                          Supplier<? extends Flowing> flowing) {
            this.fluidType = fluidType;
            this.source = source;
            this.flowing = flowing;
        }

        public Properties block(Supplier<? extends LiquidBlock> block) { this.block = block; return this; }

        public Properties bucket(Supplier<? extends Item> bucket) { this.bucket = bucket; return this; }

        public Properties slopeFindDistance(int slopeFindDistance) {
            this.slopeFindDistance = slopeFindDistance;
            return this;
        }

        public Properties levelDecreasePerBlock(int levelDecreasePerBlock) {
            this.levelDecreasePerBlock = levelDecreasePerBlock;
            return this;
        }

        public Properties tickRate(int tickRate) { this.tickRate = tickRate; return this; }

        public Properties explosionResistance(float explosionResistance) {
            this.explosionResistance = explosionResistance;
            return this;
        }
    }
}
