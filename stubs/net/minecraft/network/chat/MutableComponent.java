// Stand-in for Minecraft's MutableComponent: a component whose colour can be set.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;
    public ChatFormatting style;

    MutableComponent(String text, boolean translatable) { this.text = text; this.translatable = translatable; }

    /**
     * Keeps only the last format set, where Minecraft merges each format into the style.
     */
    public MutableComponent withStyle(ChatFormatting style) { this.style = style; return this; }

    @Override
    public String getString() { return translatable ? Language.getOrDefault(text) : text; }
}
