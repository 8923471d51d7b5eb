// The stand-in host's start: plays the game's part for one player, so the mod can be run and watched.
package net.minecraft.client.main;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.FilteredText;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** Signs a book titled by the first argument, types the other arguments as commands, then uses the book. */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = server.join("Player", false);
        player.getInventory().setItem(0, new ItemStack(Items.WRITABLE_BOOK));
        player.connection.signBook(new FilteredText(args[0]), List.of(new FilteredText("")), 0);
        server.tick();
        Minecraft client = Minecraft.getInstance();
        // The chat and action-bar lines print as the client logs them.
        Arrays.stream(args).skip(1).forEach(command -> client.getConnection().sendCommand(command.replaceFirst("^/", "")));
        player.openItemGui(player.getItemInHand(InteractionHand.MAIN_HAND), InteractionHand.MAIN_HAND);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        client.screen.render(graphics, 0, 0, 0);
        System.out.println("Open screen: " + client.screen.getClass().getSimpleName());
        graphics.drawn.stream().filter(drawn -> drawn.text() != null)
                .forEach(drawn -> System.out.println("  " + drawn.text().text()));
    }
}
