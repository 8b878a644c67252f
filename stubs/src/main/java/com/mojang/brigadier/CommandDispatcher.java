// Stand-in for Mojang's brigadier CommandDispatcher: holds the command tree and parses and runs input.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    /**
     * Real brigadier's own dispatcher reports "Unknown command"; this longer wording belongs to
     * the game, not to brigadier.
     */
    private static final String UNKNOWN = "Unknown or incomplete command, see below for error";
    private static final String INCORRECT = "Incorrect argument for command";

    private final RootCommandNode<S> root = new RootCommandNode<>();

    /** Builds the command and merges it into the root. */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Parses the input (no leading slash) word by word from the root, then runs the last node's command. */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        while (reader.canRead()) {
            if (node != root) {
                if (reader.peek() != ' ') throw new CommandSyntaxException(INCORRECT, input, reader.getCursor());
                reader.skip();
            }
            CommandNode<S> next = matchChild(node, reader, source, arguments);
            if (next == null)
                throw new CommandSyntaxException(node == root ? UNKNOWN : INCORRECT, input, reader.getCursor());
            node = next;
        }
        if (node == root || node.getCommand() == null)
            throw new CommandSyntaxException(UNKNOWN, input, reader.getCursor());
        return node.getCommand().run(new CommandContext<>(source, input, arguments));
    }

    /** Literal children first, then argument children; returns null when none matches the next word. */
    private CommandNode<S> matchChild(CommandNode<S> node, StringReader reader, S source,
                                      Map<String, Object> arguments) throws CommandSyntaxException {
        int start = reader.getCursor();
        String word = reader.readUnquotedString();
        for (CommandNode<S> child : node.getChildren())
            if (child instanceof LiteralCommandNode && child.getName().equals(word) && child.canUse(source))
                return child;
        reader.setCursor(start);
        CommandSyntaxException error = null;
        for (CommandNode<S> child : node.getChildren()) {
            if (!(child instanceof ArgumentCommandNode<S, ?> argument) || !child.canUse(source)) continue;
            try {
                Object value = argument.getType().parse(reader);
                if (!reader.canRead() || reader.peek() == ' ') {
                    arguments.put(argument.getName(), value);
                    return child;
                }
                // Real brigadier reports characters left straight after an argument as "Expected
                // whitespace to end one argument, but found trailing data"; this stub reports
                // INCORRECT instead.
                if (error == null)
                    error = new CommandSyntaxException(INCORRECT,
                            reader.getString(), reader.getCursor());
            } catch (CommandSyntaxException e) {
                if (error == null) error = e;
            }
            reader.setCursor(start);
        }
        if (error != null) throw error;
        return null;
    }
}
