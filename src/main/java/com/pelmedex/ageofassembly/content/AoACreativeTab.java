/*
 * Declares the mod's single creative mode tab through a DeferredRegister keyed by the mod id. The
 * tab's title is a translation key, its icon comes from the incomplete echo ingot, and it lists a
 * fixed set of items and fluid buckets. The item and fluid holders are read only inside lambdas,
 * so they are resolved when the tab is built or shown and not when this class loads. register must
 * receive the mod event bus, as the AgeOfAssembly constructor does, or the tab never enters the
 * registry.
 */
package com.pelmedex.ageofassembly.content;

import com.pelmedex.ageofassembly.AgeOfAssembly;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class AoACreativeTab {

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, AgeOfAssembly.MODID);

    /**
     * The registry name becomes age_of_assembly:age_of_assembly, since the register's namespace is
     * MODID.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> AGE_OF_ASSEMBLY_TAB =
            CREATIVE_MODE_TABS.register("age_of_assembly", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.age_of_assembly"))
                    .icon(() -> AoAItems.INCOMPLETE_ECHO_INGOT.get().getDefaultInstance())
                    .displayItems((params, output) -> {
                        // The tab shows entries in the order they are accepted: hearts, the
                        // enderite mold stages, incomplete ingots, then buckets.
                        output.accept(AoAItems.FRACTURED_HEART_OF_THE_SEA.get());
                        output.accept(AoAItems.SHRIEKING_HEART.get());
                        output.accept(AoAItems.HEART_OF_THE_DEEP.get());

                        output.accept(AoAItems.ENDERITE_INGOT_MOLD.get());
                        output.accept(AoAItems.INCOMPLETE_ENDERITE_SCRAP.get());
                        output.accept(AoAItems.INCOMPLETE_ENDERITE_INGOT_MOLD.get());
                        output.accept(AoAItems.PARTIALLY_FILLED_ENDERITE_INGOT_MOLD.get());
                        output.accept(AoAItems.FILLED_ENDERITE_INGOT_MOLD.get());

                        output.accept(AoAItems.INCOMPLETE_ENDERITE_INGOT.get());
                        output.accept(AoAItems.INCOMPLETE_ECHO_INGOT.get());
                        output.accept(AoAItems.TRACK_INCOMPLETE_PHANTOM.get());

                        // These buckets are held by AoAFluids rather than AoAItems.
                        output.accept(AoAFluids.MOLTEN_CRYSTAL_BUCKET.get());
                        output.accept(AoAFluids.MOLTEN_ENDERITE_BUCKET.get());
                        output.accept(AoAFluids.MOLTEN_NETHERSTEEL_BUCKET.get());
                        output.accept(AoAFluids.AWKWARD_FLUID_BUCKET.get());
                        output.accept(AoAFluids.NIGHT_VISION_FLUID_BUCKET.get());
                        output.accept(AoAFluids.INVISIBILITY_FLUID_BUCKET.get());
                    })
                    .build());

    /**
     * If this is not called, the tab is never registered, and calling get on AGE_OF_ASSEMBLY_TAB
     * would fail.
     */
    public static void register(IEventBus bus) {
        CREATIVE_MODE_TABS.register(bus);
    }
}
