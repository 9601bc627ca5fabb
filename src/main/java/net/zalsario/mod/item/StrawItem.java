package net.zalsario.mod.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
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
import net.zalsario.mod.init.ModEffects;
import net.zalsario.mod.init.ModSounds;

/**
 * Consumes powder the card has SHAPED: the position is saved when the use starts, checked on every
 * tick, and the block is removed when the 64-tick use completes.
 */
public class StrawItem extends Item {

    private static final int USE_DURATION = 64;

    public StrawItem(Properties pProperties) {
        super(pProperties);
    }

    // Use the SPYGLASS animation for a subtle 'glass' motion when using the straw
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.SPYGLASS;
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
        if (player != null && clickedState.m_60713_(ModBlocks.COCAINE_POWDER.get()) && clickedState.m_61143_(CocainePowderBlock.SHAPED)) {
            // Make sure the player is actually close enough to the block when they start.
            double distance = player.m_20275_(clickedPos.m_123341_() + 0.5, clickedPos.m_123342_() + 0.5, clickedPos.m_123343_() + 0.5);
            // The same 3.0 limit is applied at the start, on every tick and at finish, so moving
            // away at any point ends the attempt without removing the block.
            if (distance > 3.0) {
                return InteractionResult.PASS;
            }
            // Store the target block position on the item NBT
            ItemStack stack = pContext.m_43722_();
            CompoundTag tag = stack.m_41784_();
            tag.m_128405_("SniffX", clickedPos.m_123341_());
            tag.m_128405_("SniffY", clickedPos.m_123342_());
            tag.m_128405_("SniffZ", clickedPos.m_123343_());

            player.m_6672_(pContext.m_43724_());
            return InteractionResult.m_19078_(level.f_46443_);
        }

        return InteractionResult.PASS;
    }

    // Tick handler: shows particles on the client and plays sounds on the server
    public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int count) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null) return;
        if (!(livingEntity instanceof Player player)) return;
        BlockPos target = new BlockPos(tag.m_128451_("SniffX"), tag.m_128451_("SniffY"), tag.m_128451_("SniffZ"));
        BlockState state = level.m_8055_(target);
        // Unshaped or missing powder makes the tick do nothing, but the use keeps running until
        // finish, which then also fails its check.
        if (!state.m_60713_(ModBlocks.COCAINE_POWDER.get()) || !state.m_61143_(CocainePowderBlock.SHAPED)) return;

        // If the player moved too far away while holding the straw, cancel the use.
        double distance = player.m_20275_(target.m_123341_() + 0.5, target.m_123342_() + 0.5, target.m_123343_() + 0.5);
        if (distance > 3.0) {
            player.m_5810_();
            return;
        }

        if (level.f_46443_) {
            // White dust particles moving from the powder towards the player's face
            double px = target.m_123341_() + 0.5;
            double py = target.m_123342_() + 0.0625; // small offset just above the block face
            double pz = target.m_123343_() + 0.5;
            // head approx
            double hx = player.m_20185_();
            double hy = player.m_20188_() - 0.25;
            double hz = player.m_20189_();
            double dx = hx - px;
            double dy = hy - py;
            // The particle velocity is 0.12 of the gap from powder to head, e.g. a head 1.5 above
            // the powder gives dy 0.18. Spawn x and z vary by up to 0.1 either side of the block
            // centre.
            double dz = hz - pz;
            // scale for subtle movement
            double speed = 0.12;
            // spawn a small particle traveling from powder to head
            level.m_7106_(ParticleTypes.f_175821_, px + level.f_46441_.m_188500_() * 0.2 - 0.1, py, pz + level.f_46441_.m_188500_() * 0.2 - 0.1, dx * speed, dy * speed, dz * speed);
        } else {
            // server-only: sounds
            if (count > 30 && count % 8 == 0) {
                // occasional sniff sound
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_271283_, SoundSource.PLAYERS, 0.45F, 1.35F);
            }
            // play DOZA when 30 ticks of use remain
            if (count == 30) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.DOZA.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            }
        }
    }

    // When the use completes, remove the powder on the server, spawn head particles and grant effects
    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity livingEntity) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && livingEntity instanceof Player player) {
            BlockPos target = new BlockPos(tag.m_128451_("SniffX"), tag.m_128451_("SniffY"), tag.m_128451_("SniffZ"));
            BlockState state = level.m_8055_(target);
            double distance = player.m_20275_(target.m_123341_() + 0.5, target.m_123342_() + 0.5, target.m_123343_() + 0.5);
            // All checks are repeated here; if any fails, nothing is removed and no effects are
            // given, but the keys are still cleared below.
            if (state.m_60713_(ModBlocks.COCAINE_POWDER.get()) && state.m_61143_(CocainePowderBlock.SHAPED) && distance <= 3.0 && !level.f_46443_) {
                // remove the block on server
                level.m_7471_(target, false);
                // sounds
                level.m_5594_(null, target, SoundEvents.f_271283_, SoundSource.PLAYERS, 0.8F, 1.15F);
                player.m_36335_().m_41524_(this, 40);

                // particle burst at player/head
                if (level instanceof ServerLevel server) {
                    server.m_8767_(ParticleTypes.f_123759_, player.m_20185_(), player.m_20188_() - 0.15, player.m_20189_(), 12, 0.18, 0.08, 0.18, 0.01);
                }

                // apply effects
                player.m_7292_(new MobEffectInstance(ModEffects.HIGH.get(), 500, 0));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 600, 0));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 60, 0));
            }
        }

        // Cleared on every finish, so a failed attempt leaves no position behind for the next use.
        if (tag != null) {
            tag.m_128473_("SniffX");
            tag.m_128473_("SniffY");
            tag.m_128473_("SniffZ");
        }

        return stack;
    }
}
