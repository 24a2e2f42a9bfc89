// Stand-in for NeoForge's FluidType: the physical settings a fluid type is made with.
package net.neoforged.neoforge.fluids;

import java.util.function.Consumer;

import net.minecraft.world.level.pathfinder.PathType;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;

public class FluidType {
    public final Properties properties;

    public FluidType(Properties properties) { this.properties = properties; }

    /** A type's rendering settings for the client; a plain type has none to give. */
    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
    }

    /**
     * This stub keeps only the physical settings, while NeoForge's Properties also holds light
     * level, rarity, sounds, motion scale and more, and its FluidType copies them into fields read
     * through getters.
     */
    public static final class Properties {
        public int density = 1000;
        public int viscosity = 1000;
        public int temperature = 300;
        public boolean canSwim = true;
        public boolean canDrown = true;
        public boolean canExtinguish;
        public boolean canConvertToSource;
        public boolean supportsBoating;
        public boolean canHydrate;
        public PathType pathType = PathType.WATER;
        public PathType adjacentPathType = PathType.WATER_BORDER;

        public static Properties create() { return new Properties(); }

        public Properties density(int density) { this.density = density; return this; }

        public Properties viscosity(int viscosity) { this.viscosity = viscosity; return this; }

        public Properties temperature(int temperature) { this.temperature = temperature; return this; }

        public Properties canSwim(boolean canSwim) { this.canSwim = canSwim; return this; }

        public Properties canDrown(boolean canDrown) { this.canDrown = canDrown; return this; }

        public Properties canExtinguish(boolean canExtinguish) { this.canExtinguish = canExtinguish; return this; }

        public Properties canConvertToSource(boolean canConvertToSource) {
            this.canConvertToSource = canConvertToSource;
            return this;
        }

        public Properties supportsBoating(boolean supportsBoating) {
            this.supportsBoating = supportsBoating;
            return this;
        }

        public Properties canHydrate(boolean canHydrate) { this.canHydrate = canHydrate; return this; }

        public Properties pathType(PathType pathType) { this.pathType = pathType; return this; }

        public Properties adjacentPathType(PathType adjacentPathType) {
            this.adjacentPathType = adjacentPathType;
            return this;
        }
    }
}
