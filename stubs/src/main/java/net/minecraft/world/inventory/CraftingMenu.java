// Stand-in for Minecraft's CraftingMenu: a crafting table's 3x3 grid, its result found by the server's recipe manager,
// and the player's inventory; taking the result uses one item of each grid slot and awards the recipe.
package net.minecraft.world.inventory;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.jetbrains.annotations.Nullable;

public class CraftingMenu extends AbstractContainerMenu {
    private final TransientCraftingContainer craftSlots = new TransientCraftingContainer(this, 3, 3);
    private final SimpleContainer resultSlots = new SimpleContainer(1);
    private final Level level;
    private final BlockPos pos;
    @Nullable
    private CraftingRecipe recipeUsed;

    /** The client's menu: its level has no server, so it finds no result itself. */
    public CraftingMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, inventory.f_35978_.m_9236_(), BlockPos.f_121853_);
    }

    /** Slots: 0 the result, 1-9 the grid row by row, 10-36 the main inventory, 37-45 the hotbar. The table's level and pos stand for the game's ContainerLevelAccess. */
    public CraftingMenu(int containerId, Inventory inventory, Level level, BlockPos pos) {
        super(MenuType.f_39968_, containerId);
        this.level = level;
        this.pos = pos;
        m_38897_(new Slot(resultSlots, 0, 124, 35) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }

            /** onTake (the game's ResultSlot): the recipe goes into the player's recipe book, then one of each ingredient is used */
            @Override
            public void m_142406_(Player player, ItemStack stack) {
                if (recipeUsed != null) player.m_7281_(List.of(recipeUsed));
                for (int i = 0; i < 9; i++) craftSlots.m_7407_(i, 1);
            }
        });
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 3; col++)
                m_38897_(new Slot(craftSlots, col + row * 3, 30 + col * 18, 17 + row * 18));
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                m_38897_(new Slot(inventory, col + (row + 1) * 9, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; col++)
            m_38897_(new Slot(inventory, col, 8 + col * 18, 142));
    }

    /** slotsChanged: on the server the result is that of the first crafting recipe the grid matches */
    @Override
    public void m_6199_(Container container) {
        MinecraftServer server = level.m_7654_();
        if (server == null) return;
        recipeUsed = server.m_129894_().m_44015_(RecipeType.f_44107_, craftSlots, level).orElse(null);
        resultSlots.m_6836_(0, recipeUsed == null ? ItemStack.f_41583_ : recipeUsed.m_5874_(craftSlots, server.m_206579_()));
    }

    /** stillValid: the crafting table is still there and the player within 8 blocks of it */
    @Override
    public boolean m_6875_(Player player) {
        return level.m_8055_(pos).m_60713_(Blocks.f_50091_)
                && player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0;
    }

    /** quickMoveStack: the result (crafted again by the click while the grid still matches) and the grid into the inventory, the inventory into the grid */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack before = stack.m_41777_();
        if (!m_38903_(stack, index < 10 ? 10 : 1, index < 10 ? 46 : 10, false)) return ItemStack.f_41583_;
        slot.m_5852_(stack.m_41619_() ? ItemStack.f_41583_ : stack);
        slot.m_142406_(player, before);
        return before;
    }

    /** removed: the grid's items go back to the player */
    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        for (int i = 0; i < 9; i++) {
            ItemStack stack = craftSlots.m_8016_(i);
            if (!stack.m_41619_() && !player.m_150109_().m_36054_(stack)) player.m_36176_(stack, false);
        }
    }
}
