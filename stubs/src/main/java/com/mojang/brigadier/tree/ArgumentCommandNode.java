// Stand-in for Mojang's brigadier ArgumentCommandNode: a named node whose value its ArgumentType parses.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;

import java.util.function.Predicate;

public class ArgumentCommandNode<S, T> extends CommandNode<S> {
    private final String name;
    private final ArgumentType<T> type;

    /**
     * Unlike brigadier's constructor, this takes no redirect, modifier, forks or suggestions
     * provider.
     */
    public ArgumentCommandNode(String name, ArgumentType<T> type, Command<S> command, Predicate<S> requirement) {
        super(command, requirement);
        this.name = name;
        this.type = type;
    }

    @Override
    public String getName() { return name; }

    public ArgumentType<T> getType() { return type; }
}
