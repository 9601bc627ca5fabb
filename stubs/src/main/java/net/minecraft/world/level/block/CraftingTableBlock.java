// Stand-in for Minecraft's CraftingTableBlock: a click opens the crafting menu of this table.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public class CraftingTableBlock extends Block {
    public CraftingTableBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /** use: on the server the player's open menu becomes this table's crafting menu (opened as the stand-in opens every menu) */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (level.m_5776_()) return InteractionResult.SUCCESS;
        // The cast fails for a server-side player that is not a ServerPlayer; the game's openMenu
        // takes any Player.
        NetworkHooks.openScreen((ServerPlayer) player, new MenuProvider() {
            @Override
            public Component m_5446_() {
                return Component.m_237115_("container.crafting");
            }

            @Override
            public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player opener) {
                return new CraftingMenu(containerId, inventory, level, pos);
            }
        });
        // No crafting-table interaction stat is awarded, unlike the game.
        return InteractionResult.CONSUME;
    }
}
