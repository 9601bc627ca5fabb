/*
 * Registers a command under the literal "zalsario" with a "raid" subcommand, and it does this
 * whenever Forge fires RegisterCommandsEvent. When a player runs the command, it overwrites two
 * integers in that player's persistent data. It then spawns up to four DeaAgentEntity instances in
 * a ring of radius 5 around the player, passing the player to each one's m_6710_. Finally it plays
 * the DEA_SIREN sound at the player's coordinates and sends a red translated message. Any other
 * source gets an error message and a result of 0.
 */
package net.zalsario.mod.command;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.zalsario.mod.entity.DeaAgentEntity;
import net.zalsario.mod.init.ModEntities;
import net.zalsario.mod.init.ModSounds;

@Mod.EventBusSubscriber(modid = "zalsario", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ZalsarioCommands {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(
            Commands.m_82127_("zalsario")
                .requires(cs -> cs.m_6761_(2))
                .then(
                    Commands.m_82127_("raid")
                        .executes(context -> {
                            CommandSourceStack source = context.getSource();
                            // This value can be a non-player entity or null. The instanceof
                            // pattern sends both cases to the else branch.
                            Entity entity = source.m_81373_();

                            if (entity instanceof ServerPlayer player) {
                                ServerLevel serverLevel = player.m_284548_();
                                CompoundTag forgeData = player.getPersistentData();

                                // These writes overwrite any values already stored under the same
                                // keys, so repeated runs always reset them to 100 and 0.
                                forgeData.m_128405_("zalsario_heat", 100);
                                forgeData.m_128405_("zalsario_raid_cooldown", 0);

                                // Spawn four agents in a circle around the player
                                for (int i = 0; i < 4; i++) {
                                    // Angles step by π/2: 0, π/2, π and 3π/2. For example, i = 1
                                    // gives a cosine of about 0 and a sine of 1, so spawnX stays
                                    // near the player's X and spawnZ sits 5 beyond it.
                                    double angle = i * Math.PI / 2;
                                    double spawnX = player.m_20185_() + Math.cos(angle) * 5;
                                    double spawnZ = player.m_20189_() + Math.sin(angle) * 5;

                                    DeaAgentEntity agent = ModEntities.DEA_AGENT.get().m_20615_(serverLevel);
                                    // A null from m_20615_ skips only that agent, so the loop can
                                    // leave fewer than four.
                                    if (agent != null) {
                                        // The fourth argument converts the angle to degrees: 0,
                                        // 90, 180 and 270. The player's m_20186_ value is shared
                                        // by all four agents.
                                        agent.m_7678_(spawnX, player.m_20186_(), spawnZ, (float) (angle * 180 / Math.PI), 0f);
                                        agent.m_6518_(serverLevel, serverLevel.m_6436_(agent.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
                                        serverLevel.m_7967_(agent);
                                        // The player is handed to m_6710_ only after the agent has
                                        // been passed to serverLevel.m_7967_.
                                        agent.m_6710_(player);
                                    }
                                }

                                serverLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                    ModSounds.DEA_SIREN.get(),
                                    SoundSource.NEUTRAL, 4.0F, 1.0F);

                                player.m_213846_(Component.m_237115_("message.zalsario.dea_raid").m_130940_(ChatFormatting.RED));
                                // Brigadier treats the returned int as the command result: 1 after
                                // a raid, 0 when no player ran the command.
                                return 1;
                            } else {
                                source.m_81352_(Component.m_237113_("This command can only be run by a player!"));
                                return 0;
                            }
                        })
                )
        );
    }
}
