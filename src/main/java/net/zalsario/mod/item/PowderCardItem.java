package net.zalsario.mod.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.zalsario.mod.block.CocainePowderBlock;
import net.zalsario.mod.init.ModBlocks;

/**
 * Two-step use: clicking unshaped powder records its position on the stack, the tick handler shows
 * effects while the use lasts, and finishing marks that block SHAPED, which the straw requires
 * before it will act.
 */
public class PowderCardItem extends Item {

    /** Time in ticks to complete the action. 15 ticks ≈ 0.75 seconds. */
    private static final int USE_DURATION = 15;

    public PowderCardItem(Properties pProperties) {
        super(pProperties);
    }

    // Use the BRUSH animation for a subtle 'brush' motion when using the card
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.BRUSH;
    }

    public int m_8105_(ItemStack pStack) {
        return USE_DURATION;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext pContext) {
        Level level = pContext.m_43725_();
        BlockPos clickedPos = pContext.m_8083_();
        BlockState clickedState = level.m_8055_(clickedPos);
        Player player = pContext.m_43723_();
        // Only unshaped powder starts a use; anything else passes so other interactions can still
        // run.
        if (player != null && clickedState.m_60713_(ModBlocks.COCAINE_POWDER.get()) && !clickedState.m_61143_(CocainePowderBlock.SHAPED)) {
            // Store the target block position on the item NBT
            ItemStack stack = pContext.m_43722_();
            // The position is kept on the stack because the tick and finish callbacks receive only
            // the stack, not the clicked block.
            CompoundTag tag = stack.m_41784_();
            tag.m_128405_("TargetX", clickedPos.m_123341_());
            tag.m_128405_("TargetY", clickedPos.m_123342_());
            tag.m_128405_("TargetZ", clickedPos.m_123343_());

            player.m_6672_(pContext.m_43724_());
            return InteractionResult.m_19078_(level.f_46443_);
        }

        return InteractionResult.PASS;
    }

    // Client/server-friendly handling using stored NBT. During the action,
    // produce light particles on the client and sounds on the server.
    public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int count) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null) return;
        if (!(livingEntity instanceof Player player)) return;
        BlockPos target = new BlockPos(tag.m_128451_("TargetX"), tag.m_128451_("TargetY"), tag.m_128451_("TargetZ"));
        BlockState state = level.m_8055_(target);
        // The block is read again every tick because it may be broken or reshaped while the card
        // is held; the effects then stop without ending the use.
        if (!state.m_60713_(ModBlocks.COCAINE_POWDER.get()) || state.m_61143_(CocainePowderBlock.SHAPED)) return;
        if (level.f_46443_) {
            // Small drifting dust particles near the target block to simulate evaporation/brushing
            double px = target.m_123341_() + 0.2 + level.f_46441_.m_188500_() * 0.6;
            double py = target.m_123342_() + 0.08; // just above the block
            double pz = target.m_123343_() + 0.2 + level.f_46441_.m_188500_() * 0.6;
            level.m_7106_(ParticleTypes.f_175821_, px, py, pz, 0.0, 0.01, 0.0);
        } else {
            // The count runs down toward zero, so over the 15 ticks this plays at counts 12, 8 and
            // 4.
            if (count % 4 == 0) {
                level.m_5594_(null, target, SoundEvents.f_12334_, SoundSource.BLOCKS, 0.3F, 1.4F);
            }
        }
    }

    // When the use completes, reshape the block on the server using the stored target
    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity livingEntity) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && livingEntity instanceof Player player) {
            BlockPos target = new BlockPos(tag.m_128451_("TargetX"), tag.m_128451_("TargetY"), tag.m_128451_("TargetZ"));
            BlockState state = level.m_8055_(target);
            // Re-checked at finish for the same reason as each tick; only the server changes the
            // block.
            if (state.m_60713_(ModBlocks.COCAINE_POWDER.get()) && !state.m_61143_(CocainePowderBlock.SHAPED) && !level.f_46443_) {
                // Reshape on server only
                level.m_7731_(target, state.m_61124_(CocainePowderBlock.SHAPED, true).m_61124_(CocainePowderBlock.AXIS, player.m_6350_().m_122434_()), 3);
                // Finish sound a touch quieter/brighter
                level.m_5594_(null, target, SoundEvents.f_12474_, SoundSource.BLOCKS, 0.45F, 1.35F);
                player.m_36335_().m_41524_(this, 10);
            }
        }

        // clean up stored coords
        if (tag != null) {
            tag.m_128473_("TargetX");
            tag.m_128473_("TargetY");
            tag.m_128473_("TargetZ");
        }

        return stack;
    }
}
