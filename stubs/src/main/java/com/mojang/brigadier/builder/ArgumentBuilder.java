// Stand-in for Brigadier's literal and required argument builders, which here are also the parsed tree.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

/** A literal word or a typed argument, with what follows it and what runs when the line ends here. */
public final class ArgumentBuilder<S> {
    private final String name;
    private final @Nullable ArgumentType<?> type;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private @Nullable Command<S> command;

    private ArgumentBuilder(String name, @Nullable ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public static <S> ArgumentBuilder<S> literal(String name) {
        return new ArgumentBuilder<>(name, null);
    }

    public static <S> ArgumentBuilder<S> argument(String name, ArgumentType<?> type) {
        return new ArgumentBuilder<>(name, type);
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    /** Runs the rest of the line from here: each word must be a child's literal or parse as its argument. */
    public int execute(S source, List<String> words, Map<String, Object> arguments) throws CommandSyntaxException {
        if (words.isEmpty()) {
            if (command == null) {
                throw new CommandSyntaxException("Unknown or incomplete command");
            }
            return command.run(new CommandContext<>(source, arguments));
        }
        String word = words.getFirst();
        // A word that no child takes reports the last argument's parse error, as Brigadier does.
        CommandSyntaxException error = new CommandSyntaxException("Unknown or incomplete command: " + word);
        for (ArgumentBuilder<S> child : children) {
            if (child.type != null) {
                try {
                    arguments.put(child.name, child.type.parse(word));
                } catch (CommandSyntaxException e) {
                    error = e;
                    continue;
                }
            } else if (!child.name.equals(word)) {
                continue;
            }
            return child.execute(source, words.subList(1, words.size()), arguments);
        }
        throw error;
    }
}
