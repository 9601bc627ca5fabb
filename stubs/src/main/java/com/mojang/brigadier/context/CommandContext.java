// Stand-in for Brigadier's CommandContext: the source and input of one command run.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.List;

public class CommandContext<S> {
    private final S source;
    private final String input;
    private final Command<S> command;
    private final List<CommandNode<S>> nodes;

    public CommandContext(S source, String input, Command<S> command, List<CommandNode<S>> nodes) {
        this.source = source;
        this.input = input;
        this.command = command;
        this.nodes = List.copyOf(nodes);
    }

    public S getSource() { return source; }
    public String getInput() { return input; }
    public Command<S> getCommand() { return command; }
    /** The literal nodes matched, root excluded, in input order. */
    public List<CommandNode<S>> getNodes() { return nodes; }
}
