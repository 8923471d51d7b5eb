// Stand-in for Minecraft's server: a level, its commands, and the players joined over connections.
package net.minecraft.server;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.Commands;
import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** The game's server; starting it starts the mod loader first, as the game does. */
public class MinecraftServer {
    public final Level level = new Level(false);
    private final Commands commands;

    public MinecraftServer() {
        FabricLoaderImpl.start();
        commands = new Commands(Commands.CommandSelection.DEDICATED, level);
    }

    public Commands getCommands() {
        return commands;
    }

    /** A player joins with the client on the other end of a connection, in memory or over the network. */
    public ServerPlayer join(String name, boolean memory) {
        Connection toClient = new Connection(memory);
        Connection toServer = new Connection(memory);
        ServerPlayer player = new ServerPlayer(name);
        toClient.setListener(Minecraft.getInstance().join(new Player(name), toServer));
        toServer.setListener(new ServerGamePacketListenerImpl(this, toClient, player));
        level.players.add(player);
        player.sendAllDataToRemote();
        return player;
    }

    /** One game tick: each player's changed slots go to their client. */
    public void tick() {
        level.players.forEach(ServerPlayer::broadcastChanges);
    }
}
