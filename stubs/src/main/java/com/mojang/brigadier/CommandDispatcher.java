// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Arrays;
import java.util.HashMap;

/** The registered commands, and the parser that runs a typed command line against them. */
public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = ArgumentBuilder.literal("");

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Parses the line (without its slash) word by word and runs the command it reaches. */
    public int execute(String input, S source) throws CommandSyntaxException {
        return root.execute(source, Arrays.asList(input.strip().split(" +")), new HashMap<>());
    }
}
