// Stand-in for brigadier's CommandDispatcher: a tree of literal words that a typed command walks word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) { root.then(command); }

    /** Runs a typed command; a word that is not there, or not for this source, or no command at the end, is an error. */
    public int execute(String input, S source) {
        LiteralArgumentBuilder<S> node = root;
        for (String word : input.trim().split(" +")) {
            node = node == null ? null : node.children.get(word);
            if (node != null && !node.requirement.test(source)) node = null;
        }
        if (node == null || node.command == null) {
            // Brigadier throws CommandSyntaxException here; this stub throws
            // IllegalArgumentException instead.
            throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        }
        return node.command.run(new CommandContext<>(source));
    }
}
