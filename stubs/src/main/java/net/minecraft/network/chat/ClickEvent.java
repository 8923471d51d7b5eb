// Stand-in for Minecraft's ClickEvent.
package net.minecraft.network.chat;

/** What clicking a piece of text does. */
public sealed interface ClickEvent {
    /** Runs a command, slash included, as the player. */
    record RunCommand(String command) implements ClickEvent {
    }

    /** Turns a book to a 1-based page. */
    record ChangePage(int page) implements ClickEvent {
    }
}
