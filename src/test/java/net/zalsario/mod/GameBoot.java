package net.zalsario.mod;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** Boots the game stand-in with the mod once, the way the start does, and gives tests its player and sources. */
public final class GameBoot {
    private GameBoot() {
    }

    public static ServerPlayer player() {
        return Main.boot();
    }

    public static MinecraftServer server() {
        Main.boot();
        return Main.server();
    }

    /** Another player joining the overworld, so that a test starts from a fresh inventory, effects and data. */
    public static ServerPlayer newPlayer(String name) {
        ServerPlayer player = new ServerPlayer(server(), server().overworld(), name);
        server().getPlayerList().addPlayer(player);
        server().overworld().m_7967_(player);
        return player;
    }

    /** A chat command typed by the player at the given operator level; returns the command's source with its replies. */
    public static CommandSourceStack type(String command, int opLevel) {
        CommandSourceStack source = CommandSourceStack.forEntity(player(), opLevel, server());
        server().getCommands().performPrefixedCommand(source, command);
        return source;
    }
}
