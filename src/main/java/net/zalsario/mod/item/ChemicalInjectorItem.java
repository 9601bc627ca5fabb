/*
 * Fills an empty injector by scanning the player's inventory for a blue crystal solution. The
 * server uses up one solution and gives back a bottle. The player is then handed a new blue
 * crystal injector in place of the held stack. Without a solution anywhere in the inventory, the
 * use passes.
 */
package net.zalsario.mod.item;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.zalsario.mod.init.ModItems;

public class ChemicalInjectorItem extends Item {
    public ChemicalInjectorItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Check if player has blue crystal solution
        boolean charged = false;
        // Slots are checked in order and only the first matching stack is used. The client just
        // sets charged, so both sides report the same result while only the server changes the
        // inventory.
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack invStack = player.m_150109_().m_8020_(i);
            if (invStack.m_150930_(ModItems.BLUE_CRYSTAL_SOLUTION.get())) {
                if (!level.f_46443_) {
                    invStack.m_41774_(1);
                    ItemStack emptyBottle = new ItemStack(Items.f_42590_);
                    if (!player.m_150109_().m_36054_(emptyBottle)) {
                        player.m_36176_(emptyBottle, false);
                    }
                }
                charged = true;
                break;
            }
        }

        if (charged) {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11769_, SoundSource.PLAYERS, 1.0F, 1.0F);
            ItemStack filledInjector = new ItemStack(ModItems.BLUE_CRYSTAL_INJECTOR.get());
            // Damage 0 gives the new injector all three shots counted by BlueCrystalInjectorItem.
            filledInjector.m_41721_(0);
            return InteractionResultHolder.m_19092_(filledInjector, level.m_5776_());
        }

        return InteractionResultHolder.m_19098_(stack);
    }
}
