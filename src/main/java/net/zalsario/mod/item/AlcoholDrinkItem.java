/*
 * Drinkable item that can also be set down as a block. Used on the top face of a block, it places
 * its supplier's block in the position above and stops there, before any drinking starts. Drinking
 * applies the drunk effect with the constructor's duration and amplifier, removes a hangover if
 * one is present, and adds extra effects chosen by comparing this instance with registered items.
 * Afterwards, a player whose f_35937_ flag is unset loses one item and gets an empty bottle back.
 */
package net.zalsario.mod.item;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.zalsario.mod.block.PlacedBottleBlock;
import net.zalsario.mod.init.ModEffects;
import net.zalsario.mod.init.ModItems;

public class AlcoholDrinkItem extends Item {
    private final int duration;
    private final int amplifier;
    /**
     * Held as a supplier so the block is looked up only when placing.
     */
    private final Supplier<Block> placedBlockSupplier;

    public AlcoholDrinkItem(Properties properties, int duration, int amplifier, Supplier<Block> placedBlockSupplier) {
        super(properties);
        this.duration = duration;
        this.amplifier = amplifier;
        this.placedBlockSupplier = placedBlockSupplier;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        Direction face = context.m_43719_();
        Player player = context.m_43723_();

        // Only a click on the top face places. Any other face, a target position failing m_60795_,
        // or a state failing m_60710_ falls through to the parent's handling.
        if (face == Direction.UP) {
            BlockPos placePos = pos.m_121945_(face);
            if (level.m_8055_(placePos).m_60795_()) {
                BlockState state = placedBlockSupplier.get().m_49966_();

                // Set facing if block has the property
                if (state.m_61138_(PlacedBottleBlock.FACING) && player != null) {
                    state = state.m_61124_(PlacedBottleBlock.FACING, player.m_6350_().m_122424_());
                }

                if (state.m_60710_(level, placePos)) {
                    // The block change, sound and stack shrink happen only where m_5776_ is false.
                    // The other side skips them and only reports the result.
                    if (!level.m_5776_()) {
                        level.m_46597_(placePos, state);
                        level.m_5594_(null, placePos, SoundEvents.f_11986_, SoundSource.BLOCKS, 1.0F, 1.0F);
                        // Only a player with f_35937_ unset loses an item; with no player at all,
                        // nothing is consumed.
                        if (player != null && !player.m_150110_().f_35937_) {
                            context.m_43722_().m_41774_(1);
                        }
                    }
                    return InteractionResult.m_19078_(level.m_5776_());
                }
            }
        }
        return super.m_6225_(context);
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // The same use time applies to every stack, whatever the duration or amplifier.
        return 32;
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.m_5776_()) {
            // duration and amplifier are both used only here. The item-specific extras below reuse
            // duration but always use amplifier 0.
            entity.m_7292_(new MobEffectInstance(ModEffects.DRUNK.get(), duration, amplifier));

            if (entity.m_21023_(ModEffects.HANGOVER.get())) {
                entity.m_21195_(ModEffects.HANGOVER.get());
            }

            // At most one branch runs, picked by identity with a registered item. An
            // AlcoholDrinkItem not listed gets no extra effect, and GLOW_LIQUEUR adds two.
            if (this == ModItems.CIDER.get()) {
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, duration, 0));
            } else if (this == ModItems.VODKA.get()) {
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, duration, 0));
            } else if (this == ModItems.RUM.get()) {
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19598_, duration, 0));
            } else if (this == ModItems.ABSINTHE.get()) {
                entity.m_7292_(new MobEffectInstance(ModEffects.TRIPPY.get(), duration, 0));
            } else if (this == ModItems.MEAD.get()) {
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19617_, duration, 0));
            } else if (this == ModItems.SAKE.get()) {
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, duration, 0));
            } else if (this == ModItems.TEQUILA.get()) {
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, duration, 0));
            } else if (this == ModItems.WHISKEY.get()) {
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, duration, 0));
            } else if (this == ModItems.GLOW_LIQUEUR.get()) {
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, duration, 0));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19619_, duration, 0));
            }
        }

        // Consumption runs on both sides and only for players; a non-player entity keeps the whole
        // stack.
        if (entity instanceof Player player) {
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
                // Example: a stack of 1 shrinks to 0 and is replaced by a new bottle stack. A
                // stack of 3 drops to 2, and the bottle goes into the inventory or, if that call
                // returns false, to m_36176_.
                if (stack.m_41619_()) {
                    return new ItemStack(Items.f_42590_);
                }
                ItemStack bottle = new ItemStack(Items.f_42590_);
                if (!player.m_150109_().m_36054_(bottle)) {
                    player.m_36176_(bottle, false);
                }
            }
        }
        return stack;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return ItemUtils.m_150959_(level, player, hand);
    }
}
