/*
 * Tracks a per-player "heat" score in the player's persistent data and turns high heat into raids
 * by DEA agent mobs. Breaking drug crops, using processing machines, and being intoxicated or
 * carrying contraband in front of witnesses all feed increaseHeat, which applies the badge and
 * witness checks and caps the score at 100. Each player tick counts down the raid cooldown, and
 * every 600 ticks the handler decays heat and may roll a raid. A raid spawns a ring of agents
 * around the player, then resets heat and starts the cooldown.
 */
package net.zalsario.mod.event;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.zalsario.mod.entity.DeaAgentEntity;
import net.zalsario.mod.init.ModBlocks;
import net.zalsario.mod.init.ModEffects;
import net.zalsario.mod.init.ModEntities;
import net.zalsario.mod.init.ModItems;
import net.zalsario.mod.init.ModSounds;
import net.zalsario.mod.util.MouthItemHelper;

/**
 * DEA Heat System and Raid Logic.
 */
@Mod.EventBusSubscriber(modid = "zalsario", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class HeatHandler {

    /**
     * Heat is stored as an int that increaseHeat keeps at 100 or below; decay and raids only lower
     * it.
     */
    private static final String HEAT_KEY = "zalsario_heat";
    /**
     * Remaining raid cooldown in ticks: a raid sets it to 12000 and onPlayerTick lowers it by one
     * per tick until it reaches zero.
     */
    private static final String COOLDOWN_KEY = "zalsario_raid_cooldown";

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Runs only on the server side and only when a player caused the break.
        if (event.getLevel().m_5776_() || event.getPlayer() == null) return;
        BlockState state = event.getState();
        // Each harvested crop adds 2 heat, but increaseHeat still drops it for badge holders or
        // when no witness is near.
        if (state.m_60713_(ModBlocks.CANNABIS_CROP.get()) || state.m_60713_(ModBlocks.COCA_BUSH.get()) ||
                state.m_60713_(ModBlocks.MAGIC_MUSHROOM.get())) {
            increaseHeat(event.getPlayer(), 2);
        }
    }

    @SubscribeEvent
    public static void onBlockInteract(PlayerInteractEvent.RightClickBlock event) {
        if (event.getLevel().m_5776_() || event.getEntity() == null) return;
        Player player = event.getEntity();
        // The block is read at the clicked position, and every right click on one of these four
        // machines adds 3 heat, so repeated clicks stack.
        BlockState state = event.getLevel().m_8055_(event.getPos());
        if (state.m_60713_(ModBlocks.LAB_TABLE.get()) || state.m_60713_(ModBlocks.DISTILLER.get()) ||
                state.m_60713_(ModBlocks.FERMENTATION_BARREL.get()) || state.m_60713_(ModBlocks.TOBACCO_SHREDDER.get())) {
            increaseHeat(player, 3);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_()) return;
        Player player = event.player;
        Level level = player.m_9236_();
        
        // This is the player's own tick counter, so the 200- and 600-tick checks fire at different
        // moments for different players.
        int time = player.f_19797_;

        // Cooldown tick
        int cooldown = player.getPersistentData().m_128451_(COOLDOWN_KEY);
        // The local cooldown keeps the value from before this decrement, and the raid check below
        // reads that value.
        if (cooldown > 0) {
            player.getPersistentData().m_128405_(COOLDOWN_KEY, cooldown - 1);
        }

        // Heat Generation: Check more frequently for "Public Indulgence" (Every 10 seconds / 200 ticks)
        if (time % 200 == 0) {
            boolean isHigh = player.m_21023_(ModEffects.STONED.get()) || player.m_21023_(ModEffects.HIGH.get()) ||
                    player.m_21023_(ModEffects.BLUE_CRYSTAL_HIGH.get()) ||
                    player.m_21023_(ModEffects.TRIPPY.get()) || 
                    player.m_21023_(ModEffects.PSILOCYBIN.get()) ||
                    player.m_21023_(ModEffects.DRUNK.get());

            boolean holdingContraband = isHoldingContraband(player);

            // Heat only builds if someone is WATCHING and it's an intelligent mob.
            if ((isHigh || holdingContraband) && isSeenByIntelligentWitness(player, 10.0)) {
                // Contraband wins over intoxication, so a high player holding contraband gains 6,
                // not 10. increaseHeat also needs a villager or agent within 12 blocks, so an iron
                // golem or piglin watching alone adds nothing.
                int baseHeat = holdingContraband ? 6 : 4;
                increaseHeat(player, baseHeat);
            }
        }

        // Every 30 seconds evaluate raid chance
        if (time % 600 == 0) {
            // Heat is read before decay is applied, so the raid roll below uses the pre-decay
            // value. Since 600 is a multiple of 200, any heat gain above has already run by this
            // tick.
            int heat = player.getPersistentData().m_128451_(HEAT_KEY);
            
            boolean hasBadge = false;
            // Scans every inventory slot for a DEA badge and stops at the first one found.
            for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                if (player.m_150109_().m_8020_(i).m_150930_(ModItems.DEA_BADGE.get())) {
                    hasBadge = true;
                    break;
                }
            }

            // DEA Logic: Heat decays over time.
            if (heat > 0) {
                // If the player has a badge, heat falls faster
                int decay = hasBadge ? 10 : 3;
                // The result is clamped at zero, so heat 2 with a decay of 3 becomes 0 instead of
                // -1.
                player.getPersistentData().m_128405_(HEAT_KEY, Math.max(0, heat - decay));
            }

            // Scaling Raid Logic
            // Badge holders are immune to raids.
            if (heat >= 30 && cooldown <= 0 && !hasBadge) {
                // The chance rises linearly with heat: heat 30 gives 0.075, heat 60 gives 0.15,
                // and the maximum of 100 gives 0.25 per 600-tick roll.
                float spawnChance = (float) heat / 100.0f * 0.25f;
                if (player.m_217043_().m_188501_() < spawnChance) {
                    triggerDeaRaid(player, heat);
                }
            }
        }
    }

    /**
     * Counts only villagers and DEA agents inside the player's bounding box grown by radius, with
     * no line-of-sight test.
     */
    private static boolean hasWitnessesNearby(Player player, double radius) {
        Level level = player.m_9236_();
        List<Villager> villagers = level.m_45976_(Villager.class, player.m_20191_().m_82400_(radius));
        if (!villagers.isEmpty()) return true;
        
        List<DeaAgentEntity> deas = level.m_45976_(DeaAgentEntity.class, player.m_20191_().m_82400_(radius));
        if (!deas.isEmpty()) return true;
        
        return false;
    }

    /**
     * Public entry point for adding heat. A badge anywhere in the inventory blocks any increase,
     * and so does having no villager or agent within 12 blocks.
     */
    public static void increaseHeat(Player player, int amount) {
        boolean hasBadge = false;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            if (player.m_150109_().m_8020_(i).m_150930_(ModItems.DEA_BADGE.get())) {
                hasBadge = true;
                break;
            }
        }

        if (hasBadge) return;
        
        // Cannot increase heat if nobody is there to witness/report it.
        if (!hasWitnessesNearby(player, 12.0)) return;

        int currentHeat = player.getPersistentData().m_128451_(HEAT_KEY);
        // The total is capped at 100; for example, 98 plus 6 stores 100.
        int newHeat = Math.min(100, currentHeat + amount);
        player.getPersistentData().m_128405_(HEAT_KEY, newHeat);

        // Once heat is 50 or more, each increase has a 20% chance of sending the player a warning
        // that includes the new value.
        if (newHeat >= 50 && player.m_217043_().m_188501_() < 0.20f) {
            player.m_213846_(Component.m_237110_("message.zalsario.heat_warning", newHeat));
        }
    }

    private static void triggerDeaRaid(Player player, int heat) {
        Level level = player.m_9236_();
        // Spawning and spawn finalisation need a ServerLevel; on any other level the raid is
        // skipped and heat and cooldown stay unchanged.
        if (!(level instanceof ServerLevel serverLevel)) return;

        // Scale the raid size based on heat
        int squadSize = 2;
        // Squad size by heat: 30 to 49 spawns 2 agents, 50 to 79 spawns 3, and 80 or more spawns
        // 5.
        if (heat >= 80) squadSize = 5;
        else if (heat >= 50) squadSize = 3;

        boolean spawnedAny = false;
        for (int i = 0; i < squadSize; i++) {
            // Agents are spaced evenly around a circle; with 3 agents the angles are 0, 120 and
            // 240 degrees.
            double angle = i * (Math.PI * 2 / squadSize);
            double distance = 15.0 + (player.m_217043_().m_188500_() * 5.0);
            // The int cast truncates toward zero, so each offset lands on a whole block 15 to 20
            // blocks from the player.
            int dx = (int)(Math.cos(angle) * distance);
            int dz = (int)(Math.sin(angle) * distance);
            
            // The search starts at the player's own block height at the offset column.
            BlockPos spawnPos = findSurfacePos(serverLevel, player.m_20183_().m_7918_(dx, 0, dz));
            
            DeaAgentEntity agent = ModEntities.DEA_AGENT.get().m_20615_(serverLevel);
            // An agent that fails to create is skipped. spawnedAny makes sure cooldown, heat reset
            // and alerts only happen if at least one agent spawned.
            if (agent != null) {
                agent.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, player.m_217043_().m_188501_() * 360f, 0f);
                // Finalises the spawn with the local difficulty at the spawn position and the
                // EVENT spawn type.
                agent.m_6518_(serverLevel, serverLevel.m_6436_(spawnPos), MobSpawnType.EVENT, null, null);
                serverLevel.m_7967_(agent);
                spawnedAny = true;
            }
        }

        if (spawnedAny) {
            player.getPersistentData().m_128405_(COOLDOWN_KEY, 12000); // 10 minute cooldown
            // Heat resets to 10 rather than 0, which puts it below the raid threshold of 30.
            player.getPersistentData().m_128405_(HEAT_KEY, 10);
            
            player.m_213846_(Component.m_237115_("message.zalsario.dea_raid"));
            // The siren plays at the player's position at volume 4 so it carries beyond normal
            // range.
            serverLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.DEA_SIREN.get(), SoundSource.NEUTRAL, 4.0f, 1.0f);
        }
    }

    /**
     * Looks for an air block with a solid block directly below, checking alternately above and
     * below the start height up to 9 blocks each way.
     */
    private static BlockPos findSurfacePos(ServerLevel level, BlockPos pos) {
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        int startY = pos.m_123342_();
        for (int i = 0; i < 10; i++) {
            mutablePos.m_142448_(startY + i);
            // With i = 0 both checks test the start height, so it is checked twice before the
            // search moves outward.
            if (level.m_8055_(mutablePos).m_60795_() && level.m_8055_(mutablePos.m_7495_()).m_280296_()) return mutablePos.m_7949_();
            mutablePos.m_142448_(startY - i);
            if (level.m_8055_(mutablePos).m_60795_() && level.m_8055_(mutablePos.m_7495_()).m_280296_()) return mutablePos.m_7949_();
        }
        // If no spot is found, the unadjusted position is returned, even if it is inside a solid
        // block.
        return pos;
    }

    /**
     * Helper to check if an entity is an intelligent witness that would report the player.
     */
    private static boolean isIntelligentWitness(Entity entity) {
        // The checks use instanceof, so subclasses of these mobs also count as witnesses.
        return entity instanceof Villager 
                || entity instanceof WanderingTrader
                || entity instanceof IronGolem
                || entity instanceof Piglin;
    }

    /**
     * Checks if any intelligent mob (Villager, Trader, Iron Golem, etc.) has a line of sight to the player.
     */
    private static boolean isSeenByIntelligentWitness(Player player, double radius) {
        Level level = player.m_9236_();
        // Gathers only living, intelligent witnesses inside the player's bounding box grown by
        // radius; onPlayerTick passes 10.
        var witnesses = level.m_6443_(LivingEntity.class, 
                player.m_20191_().m_82400_(radius), 
                entity -> isIntelligentWitness(entity) && entity.m_6084_());
        
        // Returns as soon as one witness has line of sight to the player.
        for (LivingEntity witness : witnesses) {
            // m_142582_ is hasLineOfSight(Entity)
            if (witness.m_142582_(player)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isHoldingContraband(Player player) {
        // Check Hands
        ItemStack main = player.m_21205_();
        // Both hands are checked, so contraband in either hand counts.
        if (isIllegalItem(main)) return true;
        
        ItemStack off = player.m_21206_();
        if (isIllegalItem(off)) return true;

        // Mouth Slot
        ItemStack mouth = MouthItemHelper.getMouthItem(player);
        if (!mouth.m_41619_()) {
            // In the mouth slot, only a joint or a Cuban cigarette counts by type.
            if (mouth.m_150930_(ModItems.JOINT.get()) || mouth.m_150930_(ModItems.CUBAN_CIGARETTE.get())) return true;
            // Any other mouth item counts only if its tag has "lit" set to true.
            if (mouth.m_41782_() && mouth.m_41783_().m_128471_("lit")) return true;
        }
        return false;
    }

    private static boolean isIllegalItem(ItemStack stack) {
        if (stack.m_41619_()) return false;
        
        // Use Block.byItem to check if it's a plant/machine block
        Block block = Block.m_49814_(stack.m_41720_());
        if (block == ModBlocks.CANNABIS_CROP.get() || block == ModBlocks.COCA_BUSH.get() || 
            block == ModBlocks.MAGIC_MUSHROOM.get() || block == ModBlocks.LAB_TABLE.get() ||
            block == ModBlocks.FERMENTATION_BARREL.get() || block == ModBlocks.DISTILLER.get() ||
            block == ModBlocks.TOBACCO_SHREDDER.get()) {
            return true;
        }

        // Item-level contraband covers every stage of the cannabis, coca, mushroom, LSD and blue
        // crystal chains, from seeds to final products.
        return stack.m_150930_(ModItems.CANNABIS_SEEDS.get()) || stack.m_150930_(ModItems.CANNABIS_BUD.get()) ||
                stack.m_150930_(ModItems.DRIED_CANNABIS_BUD.get()) || stack.m_150930_(ModItems.JOINT.get()) ||
                stack.m_150930_(ModItems.COCA_SEEDS.get()) || stack.m_150930_(ModItems.COCA_LEAF.get()) ||
                stack.m_150930_(ModItems.DRIED_COCA_LEAF.get()) || stack.m_150930_(ModItems.COCA_PASTE.get()) ||
                stack.m_150930_(ModItems.COCA_EXTRACT.get()) || stack.m_150930_(ModItems.COCAINE_SOLUTION.get()) ||
                stack.m_150930_(ModItems.COCAINE.get()) || stack.m_150930_(ModItems.MAGIC_MUSHROOM.get()) ||
                stack.m_150930_(ModItems.ERGOT.get()) ||
                stack.m_150930_(ModItems.LYSERGIC_ACID.get()) || stack.m_150930_(ModItems.LSD_BLOTTER.get()) ||
                stack.m_150930_(ModItems.BLUE_CRYSTAL_SHARD.get()) || stack.m_150930_(ModItems.BLUE_CRYSTAL_SOLUTION.get()) ||
                stack.m_150930_(ModItems.BLUE_CRYSTAL.get()) || stack.m_150930_(ModItems.BLUE_CRYSTAL_INJECTOR.get());
    }
}
