// Stand-in for NeoForge's IGlobalLootModifier: a data pack's loot modifier, decoded by the codec registered under
// its "type" and applied to generated loot.
package net.neoforged.neoforge.common.loot;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public interface IGlobalLootModifier {
    Codec<IGlobalLootModifier> DIRECT_CODEC = json -> {
        JsonObject object = json.getAsJsonObject();
        ResourceLocation type = ResourceLocation.parse(object.get("type").getAsString());
        MapCodec<? extends IGlobalLootModifier> codec = NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.get(type);
        // Unlike NeoForge's dispatch codec, which reports an unknown type as a decode error
        // result, this stub throws an exception.
        if (codec == null) throw new IllegalArgumentException("Unknown loot modifier type " + type);
        return codec.decode(object);
    };

    ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);

    MapCodec<? extends IGlobalLootModifier> codec();
}
