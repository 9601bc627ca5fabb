/*
 * Stores up to 4 Cuban cigarettes, or up to 20 cigarettes or joints, all of one kind, as compound
 * tags in a list under the pack's "items" key, taken out last in, first out. Secondary clicks in
 * inventory screens move entries in and out: m_142305_ handles a carried stack and m_142207_
 * handles a slot's stack. Holding use works through two calls: m_7203_ records in "extracting"
 * whether to take one entry out or to fill from the whole inventory, and m_5922_ acts on that flag
 * and toggles "open". cleanExtractedStack strips default tag values from every entry moving in or
 * out. An empty pack used on a block's top face becomes a placed block.
 */
package net.zalsario.mod.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.zalsario.mod.block.PlacedSmokingBlock;
import net.zalsario.mod.init.ModBlocks;
import net.zalsario.mod.init.ModItems;

public class CigarettePackItem extends Item {
    public CigarettePackItem(Properties properties) {
        super(properties);
    }

    /**
     * Returns how many entries of this item one pack may hold, or 0 for anything else; every fill
     * path treats 0 as not storable, so the pack itself and unrelated items never go in.
     */
    private int getLimit(Item item) {
        if (item == ModItems.CUBAN_CIGARETTE.get()) return 4;
        if (item == ModItems.CIGARETTE.get()) return 20;
        if (item == ModItems.JOINT.get()) return 20;
        return 0;
    }

    /**
     * Handles a secondary click of carriedItem onto the pack. An empty hand receives the last
     * stored entry through slotAccess. A storable carried item gives one unit if it matches the
     * pack's kind and there is room. Any other click returns false and changes nothing. Example: a
     * pack with 20 cigarettes rejects a 21st, and one holding a Cuban cigarette rejects a
     * cigarette.
     */
    @Override
    public boolean m_142305_(ItemStack stack, ItemStack carriedItem, Slot slot, ClickAction action, Player player, SlotAccess slotAccess) {
        if (action != ClickAction.SECONDARY) return false;

        ListTag list = stack.m_41784_().m_128437_("items", 10);

        if (carriedItem.m_41619_()) {
            if (!list.isEmpty()) {
                // Entries come out from the end of the list, so the most recently added one is
                // taken first.
                CompoundTag itemTag = list.m_128728_(list.size() - 1);
                ItemStack extracted = ItemStack.m_41712_(itemTag);
                cleanExtractedStack(extracted);
                list.remove(list.size() - 1);

                // An emptied pack keeps no "items" key at all; otherwise the shortened list is
                // written back.
                if (list.isEmpty()) {
                    stack.m_41784_().m_128473_("items");
                } else {
                    stack.m_41784_().m_128365_("items", list);
                }
                slotAccess.m_142104_(extracted);
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_184216_, SoundSource.PLAYERS, 0.8F, 0.8F + player.m_9236_().m_213780_().m_188501_() * 0.4F);
                return true;
            }
        } else {
            int limit = getLimit(carriedItem.m_41720_());
            // The entry at index 0 fixes the pack's kind, so mixing is refused: a new unit must be
            // the same item as that first entry.
            if (limit > 0 && (list.isEmpty() || ItemStack.m_41712_(list.m_128728_(0)).m_41720_() == carriedItem.m_41720_())) {
                if (list.size() < limit) {
                    // A one-count copy is stored, and only after that is carriedItem reduced by
                    // one. A carried stack of 5 therefore leaves 4 in hand and adds one entry.
                    ItemStack single = carriedItem.m_41777_();
                    single.m_41764_(1);
                    cleanExtractedStack(single);

                    list.add(single.m_41739_(new CompoundTag()));
                    // Storing under "items" again also covers a pack that had no such key before
                    // this call.
                    stack.m_41784_().m_128365_("items", list);
                    carriedItem.m_41774_(1);
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_184215_, SoundSource.PLAYERS, 0.8F, 0.8F + player.m_9236_().m_213780_().m_188501_() * 0.4F);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same exchange as m_142305_, but the pack is the clicking stack and the slot's content is the
     * other side. An empty slot receives the last entry, and a matching storable item in the slot
     * gives one unit.
     */
    @Override
    public boolean m_142207_(ItemStack stack, Slot slot, ClickAction action, Player player) {
        if (action != ClickAction.SECONDARY) return false;
        ListTag list = stack.m_41784_().m_128437_("items", 10);
        ItemStack other = slot.m_7993_();

        if (other.m_41619_()) {
            if (!list.isEmpty()) {
                CompoundTag itemTag = list.m_128728_(list.size() - 1);
                ItemStack extracted = ItemStack.m_41712_(itemTag);
                cleanExtractedStack(extracted);
                // A slot that would refuse the item (armour, fuel, result) keeps it in the pack.
                if (!slot.m_5857_(extracted)) return false;
                // The entry is removed only after the slot has accepted it, so a refusal leaves
                // the list untouched.
                list.remove(list.size() - 1);

                if (list.isEmpty()) {
                    stack.m_41784_().m_128473_("items");
                } else {
                    stack.m_41784_().m_128365_("items", list);
                }
                slot.m_5852_(extracted);
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_184216_, SoundSource.PLAYERS, 0.8F, 0.8F + player.m_9236_().m_213780_().m_188501_() * 0.4F);
                return true;
            }
        } else {
            int limit = getLimit(other.m_41720_());
            if (limit > 0 && (list.isEmpty() || ItemStack.m_41712_(list.m_128728_(0)).m_41720_() == other.m_41720_())) {
                if (list.size() < limit) {
                    // Taken through the slot, so a slot that refuses pickup gives nothing and a
                    // crafting result uses up its ingredients.
                    ItemStack single = slot.m_150647_(1, 1, player);
                    // If nothing was taken, nothing is stored and the list stays as it is.
                    if (single.m_41619_()) return false;
                    cleanExtractedStack(single);

                    list.add(single.m_41739_(new CompoundTag()));
                    stack.m_41784_().m_128365_("items", list);
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_184215_, SoundSource.PLAYERS, 0.8F, 0.8F + player.m_9236_().m_213780_().m_188501_() * 0.4F);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Starts holding use of the pack, except when isExtracting is set on an empty pack: there is
     * nothing to take, and that early return stores no "extracting" key. The flag set here is what
     * m_5922_ reads later and what m_5551_ clears.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        ListTag list = stack.m_41784_().m_128437_("items", 10);

        boolean isExtracting = player.m_6144_();

        if (isExtracting && list.isEmpty()) {
            return InteractionResultHolder.m_19100_(stack);
        }

        // The choice travels on the stack itself, because m_5922_ receives only the stack, level
        // and entity, not the state the player was in when use began.
        stack.m_41784_().m_128379_("extracting", isExtracting);
        player.m_6672_(hand);

        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_184214_, SoundSource.PLAYERS, 0.8F, 0.8F + level.m_213780_().m_188501_() * 0.4F);

        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 15;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.NONE;
    }

    /**
     * Does the work that m_7203_ set up, but only when level.m_5776_() is false and the user is a
     * Player.
     */
    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity livingEntity) {
        if (!level.m_5776_() && livingEntity instanceof Player player) {
            // The flag is read and removed together so it never carries over into a later use.
            boolean isExtracting = stack.m_41784_().m_128471_("extracting");
            stack.m_41784_().m_128473_("extracting");

            // Every pass through here toggles "open", whether or not anything moved in or out.
            boolean isOpen = stack.m_41784_().m_128471_("open");
            stack.m_41784_().m_128379_("open", !isOpen);

            ListTag list = stack.m_41784_().m_128437_("items", 10);

            if (isExtracting) {
                if (!list.isEmpty()) {
                    CompoundTag itemTag = list.m_128728_(list.size() - 1);
                    ItemStack extracted = ItemStack.m_41712_(itemTag);
                    cleanExtractedStack(extracted);

                    list.remove(list.size() - 1);

                    if (list.isEmpty()) {
                        stack.m_41784_().m_128473_("items");
                    } else {
                        stack.m_41784_().m_128365_("items", list);
                    }
                    // An entry that fits nowhere in the inventory is passed to m_36176_ rather
                    // than discarded.
                    if (!player.m_150109_().m_36054_(extracted)) {
                        player.m_36176_(extracted, false);
                    }
                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_184216_, SoundSource.PLAYERS, 0.8F, 0.8F + level.m_213780_().m_188501_() * 0.4F);
                }
            } else {
                // The kind to gather is the pack's existing kind. For an empty pack it is the item
                // in the first inventory slot, in index order, whose getLimit is above zero. If no
                // slot qualifies, nothing is gathered.
                Item targetItem = null;
                if (!list.isEmpty()) {
                    targetItem = ItemStack.m_41712_(list.m_128728_(0)).m_41720_();
                } else {
                    for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                        ItemStack invStack = player.m_150109_().m_8020_(i);
                        if (!invStack.m_41619_()) {
                            int limit = getLimit(invStack.m_41720_());
                            if (limit > 0) {
                                targetItem = invStack.m_41720_();
                                break;
                            }
                        }
                    }
                }

                if (targetItem != null) {
                    int limit = getLimit(targetItem);
                    boolean absorbedAny = false;
                    // Each matching slot is drained one unit at a time until it is empty or the
                    // pack is full, then the scan moves on. Example: an empty pack with 12
                    // cigarettes in slot 3 and 15 in slot 7 ends with 20 entries, slot 3 empty and
                    // 7 left in slot 7.
                    for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                        ItemStack invStack = player.m_150109_().m_8020_(i);
                        if (!invStack.m_41619_() && invStack.m_41720_() == targetItem) {
                            while (!invStack.m_41619_() && list.size() < limit) {
                                ItemStack single = invStack.m_41777_();
                                single.m_41764_(1);
                                cleanExtractedStack(single);

                                list.add(single.m_41739_(new CompoundTag()));
                                invStack.m_41774_(1);
                                absorbedAny = true;
                            }
                        }
                    }
                    // The list is stored and the sound played only when at least one unit moved.
                    if (absorbedAny) {
                        stack.m_41784_().m_128365_("items", list);
                        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_184215_, SoundSource.PLAYERS, 0.8F, 0.8F + level.m_213780_().m_188501_() * 0.4F);
                    }
                }
            }
        }
        return stack;
    }

    /**
     * Removes the flag set in m_7203_, so a use that ends here leaves no "extracting" entry on the
     * stack.
     */
    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity livingEntity, int timeCharged) {
        stack.m_41784_().m_128473_("extracting");
    }

    /**
     * Adds an open or closed line from the "open" flag. It then adds either the first entry's name
     * with count and capacity, such as ": 7 / 20" after the name for seven cigarettes, or an
     * empty-pack line.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> components, TooltipFlag flag) {
        super.m_7373_(stack, level, components, flag);
        // m_41783_ is checked for null before reading, so a pack with no tag shows as closed.
        boolean isOpen = stack.m_41783_() != null && stack.m_41783_().m_128471_("open");
        if (isOpen) {
            components.add(Component.m_237115_("tooltip.zalsario.cigarette_pack.open").m_130940_(ChatFormatting.GREEN));
        } else {
            components.add(Component.m_237115_("tooltip.zalsario.cigarette_pack.closed").m_130940_(ChatFormatting.RED));
        }

        ListTag list = stack.m_41784_().m_128437_("items", 10);
        if (!list.isEmpty()) {
            ItemStack first = ItemStack.m_41712_(list.m_128728_(0));
            int limit = getLimit(first.m_41720_());
            components.add(Component.m_237119_().m_7220_(first.m_41786_()).m_130946_(": " + list.size() + " / " + limit).m_130940_(ChatFormatting.GRAY));
        } else {
            components.add(Component.m_237115_("tooltip.zalsario.cigarette_pack.empty").m_130940_(ChatFormatting.GRAY));
        }
    }

    /**
     * Strips values the code treats as defaults from an entry's tag: a false "lit", then "puffs"
     * whenever "lit" is absent, then a "Quality" within 0.001 of 0.65. It drops the tag entirely
     * if nothing is left. Example: {lit:false, puffs:3, Quality:0.65} loses all three and ends
     * with no tag, while {lit:true, puffs:3} is kept as is.
     */
    private void cleanExtractedStack(ItemStack stack) {
        if (stack.m_41782_()) {
            CompoundTag tag = stack.m_41783_();
            if (tag.m_128441_("lit") && !tag.m_128471_("lit")) {
                tag.m_128473_("lit");
            }
            // Order matters here: a false "lit" has just been removed, so an unlit entry also
            // loses its "puffs".
            if (tag.m_128441_("puffs") && !tag.m_128441_("lit")) {
                tag.m_128473_("puffs");
            }
            if (tag.m_128441_("Quality")) {
                float q = tag.m_128457_("Quality");
                if (Math.abs(q - 0.65f) < 0.001f) {
                    tag.m_128473_("Quality");
                }
            }
            // Remove the entire tag if it's completely empty
            if (tag.m_128456_()) {
                stack.m_41751_(null);
            }
        }
    }

    /**
     * Turns the pack into the CIGARETTE_PACK_PLACED block on top of the clicked block, but only
     * for an empty pack and only on the upward face. When the player's m_6047_ holds, the click is
     * passed on. Any other unmet condition falls back to super.
     */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        Direction face = context.m_43719_();
        Player player = context.m_43723_();
        ItemStack stack = context.m_43722_();

        if (player != null && player.m_6047_()) {
            return InteractionResult.PASS;
        }

        ListTag list = stack.m_41784_().m_128437_("items", 10);
        // A pack with entries cannot be placed, since placing shrinks the item and would take its
        // stored entries with it. The message is sent only where level.m_5776_() holds, and both
        // sides return FAIL.
        if (!list.isEmpty()) {
            if (level.m_5776_() && player != null) {
                player.m_5661_(Component.m_237115_("tooltip.zalsario.cigarette_pack.must_be_empty").m_130940_(ChatFormatting.RED), true);
            }
            return InteractionResult.FAIL;
        }

        if (face == Direction.UP) {
            BlockPos placePos = pos.m_121945_(face);
            if (level.m_8055_(placePos).m_60795_()) {
                BlockState state = ModBlocks.CIGARETTE_PACK_PLACED.get().m_49966_();
                // The facing comes from the player via m_6350_ and m_122424_, and is set only if
                // the default state has that property and a player is present.
                if (state.m_61138_(PlacedSmokingBlock.FACING) && player != null) {
                    state = state.m_61124_(PlacedSmokingBlock.FACING, player.m_6350_().m_122424_());
                }
                if (state.m_60710_(level, placePos)) {
                    // Only the side where m_5776_ is false changes the world and the stack, and
                    // the stack shrinks unless the player's m_150110_().f_35937_ is set.
                    if (!level.m_5776_()) {
                        level.m_46597_(placePos, state);
                        level.m_5594_(null, placePos, SoundEvents.f_12635_, SoundSource.BLOCKS, 1.0F, 1.0F);
                        if (player != null && !player.m_150110_().f_35937_) {
                            stack.m_41774_(1);
                        }
                    }
                    return InteractionResult.m_19078_(level.m_5776_());
                }
            }
        }
        return super.m_6225_(context);
    }
}
