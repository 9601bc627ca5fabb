// Stand-in for Brigadier's CommandDispatcher: literal-only parsing down the tree, requirements enforced.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
    public static final char ARGUMENT_SEPARATOR_CHAR = ' ';
    private final RootCommandNode<S> root;

    public CommandDispatcher() {
        this(new RootCommandNode<>());
    }

    public CommandDispatcher(RootCommandNode<S> root) {
        this.root = root;
    }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> build = command.build();
        root.addChild(build);
        return build;
    }

    /**
     * Parses the space-separated words down the tree (a node whose requirement fails for the source
     * is invisible) and runs the command of the last node reached.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        // Only exact-word lookups are made, so Brigadier's argument nodes, redirects and forks
        // have no counterpart here.
        CommandNode<S> node = root;
        List<CommandNode<S>> matched = new ArrayList<>();
        int cursor = 0;
        while (cursor < input.length()) {
            if (!matched.isEmpty()) {
                if (input.charAt(cursor) != ARGUMENT_SEPARATOR_CHAR) {
                    throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", input, cursor);
                }
                cursor++;
            }
            int end = input.indexOf(ARGUMENT_SEPARATOR_CHAR, cursor);
            if (end < 0) end = input.length();
            String word = input.substring(cursor, end);
            CommandNode<S> child = node.getChild(word);
            if (child == null || !child.canUse(source)) {
                throw matched.isEmpty()
                        ? new CommandSyntaxException("Unknown command", input, cursor)
                        : new CommandSyntaxException("Incorrect argument for command", input, cursor);
            }
            matched.add(child);
            node = child;
            cursor = end;
        }
        if (matched.isEmpty() || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command", input, input.length());
        }
        // Brigadier's context also carries the parsed nodes, ranges and argument values; this one
        // holds only source, input and command.
        return node.getCommand().run(new CommandContext<>(source, input, node.getCommand()));
    }
}
