/*
 * Adds hardcoded English tooltip lines, on the client only, that describe the enderite set bonus
 * and the sword's on-hit effects. For a matching item it inserts three lines at indices 1 to 3, so
 * they appear directly below the first line. The text restates numbers used by
 * ArmorSetBonusHandler (3 pieces, level II) and EnderiteSwordHandler (level II, 100 ticks, which
 * is 5 s), so those values have to change together.
 */
package com.pelmedex.ageofassembly.events;

import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@EventBusSubscriber(modid = "age_of_assembly", value = Dist.CLIENT)
public class TooltipHandler {

    /**
     * These are the same four ids that ArmorSetBonusHandler counts. A piece missing here would
     * still count toward the bonus but show no tooltip.
     */
    private static final Set<ResourceLocation> ENDERITE_ARMOR = Set.of(
            ResourceLocation.fromNamespaceAndPath("enderite", "enderite_helmet"),
            ResourceLocation.fromNamespaceAndPath("enderite", "enderite_chestplate"),
            ResourceLocation.fromNamespaceAndPath("enderite", "enderite_leggings"),
            ResourceLocation.fromNamespaceAndPath("enderite", "enderite_boots")
    );

    private static final ResourceLocation ENDERITE_SWORD =
            ResourceLocation.fromNamespaceAndPath("enderite", "enderite_sword");

    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(
                event.getItemStack().getItem());
        // This is the live tooltip list, so the inserts below change what is displayed.
        List<Component> lines = event.getToolTip();

        if (ENDERITE_ARMOR.contains(id)) {
            // Inserting at index 1 requires the list to hold at least one line, or add throws.
            // Each insert shifts later lines down, so the lines keep the order 1, 2, 3.
            lines.add(1, Component.literal("With 3 set armor pieces on:")
                    .withStyle(ChatFormatting.GRAY));
            // "infinite" reflects the 80-tick refresh of 100-tick effects, not an infinite
            // duration on the effects themselves.
            lines.add(2, Component.literal("- Resistance II (infinite)")
                    .withStyle(ChatFormatting.GREEN));
            lines.add(3, Component.literal("- Strength II (infinite)")
                    .withStyle(ChatFormatting.GREEN));

        } else if (id.equals(ENDERITE_SWORD)) {
            lines.add(1, Component.literal("On Hit:")
                    .withStyle(ChatFormatting.GRAY));
            lines.add(2, Component.literal("- Weakness II (5s)")
                    .withStyle(ChatFormatting.GREEN));
            lines.add(3, Component.literal("- Darkness II (5s)")
                    .withStyle(ChatFormatting.GREEN));
        }
    }
}
