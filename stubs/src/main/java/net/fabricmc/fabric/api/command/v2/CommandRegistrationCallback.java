// Stand-in for Fabric API's CommandRegistrationCallback.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.HolderLookup;

/** Fired when the server's command dispatcher is built, so mods can add their commands. */
@FunctionalInterface
public interface CommandRegistrationCallback {
    Event<CommandRegistrationCallback> EVENT = new Event<>(listeners -> (dispatcher, registries, selection) ->
            listeners.forEach(listener -> listener.register(dispatcher, registries, selection)));

    void register(CommandDispatcher<CommandSourceStack> dispatcher, HolderLookup.Provider registries,
            Commands.CommandSelection selection);
}
