// Stand-in for Minecraft's MinecraftServer: registries, the overworld, commands, players, loot and recipes; no ticking loop.
package net.minecraft.server;

import com.mojang.logging.LogUtils;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.phys.Vec3;
import org.slf4j.Logger;

public class MinecraftServer implements CommandSource {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final RegistryAccess.Frozen registryAccess;
    private final Commands commands = new Commands();
    private final PlayerList playerList = new PlayerList(this);
    private final net.minecraft.world.level.storage.loot.LootDataManager lootData = new net.minecraft.world.level.storage.loot.LootDataManager();
    private final net.minecraft.world.item.crafting.RecipeManager recipes = new net.minecraft.world.item.crafting.RecipeManager();
    private ServerLevel overworld;

    public MinecraftServer(RegistryAccess.Frozen registryAccess) {
        this.registryAccess = registryAccess;
    }

    /** registryAccess */
    public RegistryAccess.Frozen m_206579_() { return registryAccess; }

    public ServerLevel overworld() { return overworld; }
    /**
     * The game builds its own levels; overworld() is null until this is called.
     */
    public void setOverworld(ServerLevel overworld) { this.overworld = overworld; }

    public Commands getCommands() { return commands; }
    public PlayerList getPlayerList() { return playerList; }
    /** getLootData (stand-in name) */
    public net.minecraft.world.level.storage.loot.LootDataManager getLootData() { return lootData; }
    /** getRecipeManager */
    public net.minecraft.world.item.crafting.RecipeManager m_129894_() { return recipes; }

    /** The console's source: op level 4, no entity, in the overworld at the origin. */
    public CommandSourceStack createCommandSourceStack() {
        // The game puts this source at the overworld spawn and reads its level from server
        // settings; both are fixed here.
        return new CommandSourceStack(this, new Vec3(0, 0, 0), overworld, 4, "Server", Component.m_237113_("Server"), this, null);
    }

    /** sendSystemMessage: console output goes to the log */
    @Override
    public void m_213846_(Component message) {
        LOGGER.info(message.getString());
    }
}
