/*
 * Runs a fuel-burning distiller with three slots (input, fuel, output) that turns one recognised
 * mash item into one liquor item after 400 lit ticks. serverTick drives everything: each call
 * burns one tick of fuel, relights from slot 1 when the fire is out and a recipe can run, then
 * advances or resets progress, and flips the block's LIT property when the lit status changes.
 * getRecipeResult and canOutput decide whether work is possible. The ContainerData instance
 * exposes the four counters to the menu built by m_7208_, and the load and save overrides persist
 * the slots and counters under fixed tag keys.
 */
package net.zalsario.mod.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.common.ForgeHooks;
import net.zalsario.mod.init.ModBlockEntities;
import net.zalsario.mod.init.ModItems;
import net.zalsario.mod.menu.DistillerMenu;

import org.jetbrains.annotations.Nullable;

public class DistillerBlockEntity extends BlockEntity implements Container, MenuProvider {

    // Slots: 0=input, 1=fuel, 2=output
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(3, ItemStack.f_41583_);

    /**
     * Ticks of burn left from the current fuel item; it counts down on every server tick whether
     * or not anything is distilling, so fuel lit for an input that is then taken out still burns
     * away.
     */
    private int litTime = 0;
    /**
     * Burn time of the fuel last lit, kept so the full length can be exposed next to litTime; it
     * is not reset when litTime reaches zero.
     */
    private int maxLitTime = 0;
    /**
     * Ticks distilled towards the current item; it drops back to 0 on any tick that cannot
     * distill, so partial progress is lost if the fire goes out or the input stops matching a
     * recipe.
     */
    private int progress = 0;
    private final int maxProgress = 400; // Fixed progress time (20 seconds)

    // ContainerData for GUI syncing
    protected final ContainerData data = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            // Indices 0 to 3 map to progress, maxProgress, litTime and maxLitTime; anything
            // reading this data by index relies on that order, and any other index reads as 0.
            return switch (index) {
                case 0 -> progress;
                case 1 -> maxProgress;
                case 2 -> litTime;
                case 3 -> maxLitTime;
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int index, int value) {
            // Index 1 has no case because maxProgress is final, and unknown indices are dropped
            // without effect.
            switch (index) {
                case 0 -> progress = value;
                case 2 -> litTime = value;
                case 3 -> maxLitTime = value;
            }
        }

        @Override
        public int m_6499_() {
            // Must match the four indices handled in m_6413_.
            return 4;
        }
    };

    public DistillerBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.DISTILLER.get(), pos, blockState);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.zalsario.distiller");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory playerInventory, Player player) {
        // The menu gets the shared data object rather than copies of the counters, so it reads
        // live field values.
        return new DistillerMenu(id, playerInventory, this, data);
    }

    public boolean isLit() {
        return litTime > 0;
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, DistillerBlockEntity blockEntity) {
        // Captured before the decrement, so a fire that burns out this tick and is not relit still
        // counts as a change below.
        boolean wasLit = blockEntity.isLit();
        boolean dirty = false;

        // Decrement lit time
        if (blockEntity.isLit()) {
            // Burning down first lets the relight step replace fuel that ran out on this same
            // tick, with no unlit gap.
            blockEntity.litTime--;
        }

        ItemStack input = blockEntity.items.get(0);
        ItemStack fuel = blockEntity.items.get(1);
        ItemStack output = blockEntity.items.get(2);

        // Check if we can distill
        ItemStack result = getRecipeResult(input);
        // Work needs both a recipe result and room in slot 2; this is checked once, before this
        // tick's output is added.
        boolean canDistill = !result.m_41619_() && canOutput(output, result);

        // Try to start fire if we have valid input and fuel
        if (!blockEntity.isLit() && canDistill && !fuel.m_41619_()) {
            // Burn time comes from Forge's fuel lookup; an item with 0 or less is never consumed,
            // so it just stays in slot 1.
            int burnTime = ForgeHooks.getBurnTime(fuel, null);
            if (burnTime > 0) {
                // Example: a fuel with burn time 1600 keeps the distiller lit for 1600 ticks,
                // enough for four 400-tick items if input and output space last.
                blockEntity.litTime = burnTime;
                blockEntity.maxLitTime = burnTime;
                Item fuelItem = fuel.m_41720_();
                fuel.m_41774_(1);
                // A used-up fuel leaves its container behind, as in a furnace: a lava bucket gives
                // the bucket back.
                if (fuel.m_41619_() && fuelItem.m_41470_()) blockEntity.items.set(1, new ItemStack(fuelItem.m_41469_()));
                dirty = true;
            }
        }

        // Process distillation
        if (blockEntity.isLit() && canDistill) {
            blockEntity.progress++;
            // The item finishes on the 400th lit tick that could distill, and progress restarts
            // from 0 for the next one.
            if (blockEntity.progress >= blockEntity.maxProgress) {
                blockEntity.progress = 0;

                // Consume input
                input.m_41774_(1);

                // Add to output
                if (output.m_41619_()) {
                    // An empty output slot takes the result via m_41777_; otherwise the existing
                    // stack grows by the result's count, which canOutput has already checked will
                    // fit.
                    blockEntity.items.set(2, result.m_41777_());
                } else {
                    output.m_41769_(result.m_41613_());
                }

                level.m_5594_(null, pos, SoundEvents.f_11772_, SoundSource.BLOCKS, 1.0f, 1.2f);
            }
            // Marked dirty on every distilling tick so the changed progress gets saved.
            dirty = true;
        } else if (blockEntity.progress != 0) {
            blockEntity.progress = 0;
            dirty = true;
        }

        // Update LIT blockstate
        if (wasLit != blockEntity.isLit()) {
            // Only the LIT property is changed, and only when the lit status flipped, so the block
            // state is not rewritten every tick.
            state = state.m_61124_(BlockStateProperties.f_61443_, blockEntity.isLit());
            level.m_7731_(pos, state, 3);
            dirty = true;
        }

        if (dirty) {
            blockEntity.m_6596_();
        }
    }

    /**
     * Each recipe maps one input item to a single output item; inputs are tested in order, the
     * first match wins, and anything unlisted falls through to f_41583_.
     */
    private static ItemStack getRecipeResult(ItemStack input) {
        if (input.m_41619_()) return ItemStack.f_41583_;

        // Mash -> Liquor recipes
        if (input.m_150930_(ModItems.MASH.get())) {
            return new ItemStack(ModItems.MOONSHINE.get());
        }
        if (input.m_150930_(ModItems.POTATO_MASH.get())) {
            return new ItemStack(ModItems.VODKA.get());
        }
        if (input.m_150930_(ModItems.CANE_MASH.get())) {
            return new ItemStack(ModItems.RUM.get());
        }
        if (input.m_150930_(ModItems.HERBAL_MASH.get())) {
            return new ItemStack(ModItems.ABSINTHE.get());
        }
        if (input.m_150930_(ModItems.RICE_MASH.get())) {
            return new ItemStack(ModItems.SAKE.get());
        }
        if (input.m_150930_(ModItems.CACTUS_MASH.get())) {
            return new ItemStack(ModItems.TEQUILA.get());
        }
        if (input.m_150930_(ModItems.WHISKEY_MASH.get())) {
            return new ItemStack(ModItems.WHISKEY.get());
        }

        // Mushroom Mash -> Psilocybin Extract
        if (input.m_150930_(ModItems.MUSHROOM_MASH.get())) {
            return new ItemStack(ModItems.PSILOCYBIN_EXTRACT.get());
        }

        return ItemStack.f_41583_;
    }

    private static boolean canOutput(ItemStack output, ItemStack result) {
        // The output must already be the result's item, and the combined count must stay within
        // m_41741_: with 63 in slot 2, a 1-item result gives 64, which is allowed when m_41741_ is
        // 64, while 64 plus 1 is refused and stops distilling.
        if (output.m_41619_()) return true;
        if (!output.m_150930_(result.m_41720_())) return false;
        return output.m_41613_() + result.m_41613_() <= output.m_41741_();
    }

    // ===== NBT Serialization =====

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Slots are cleared before reading, so any slot the tag does not fill stays cleared
        // instead of keeping its previous item.
        items.clear();
        ContainerHelper.m_18980_(tag, items);
        // These keys must match the ones written in m_183515_; maxProgress is not stored because
        // it is a constant.
        progress = tag.m_128451_("DistillProgress");
        litTime = tag.m_128451_("LitTime");
        maxLitTime = tag.m_128451_("MaxLitTime");
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ContainerHelper.m_18976_(tag, items, true);
        tag.m_128405_("DistillProgress", progress);
        tag.m_128405_("LitTime", litTime);
        tag.m_128405_("MaxLitTime", maxLitTime);
    }

    // ===== Container Implementation =====

    @Override
    public int m_6643_() {
        return items.size();
    }

    @Override
    public boolean m_7983_() {
        for (ItemStack stack : items) {
            if (!stack.m_41619_()) return false;
        }
        return true;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        // m_6596_ is only called when something was actually taken out.
        ItemStack result = ContainerHelper.m_18969_(items, slot, amount);
        if (!result.m_41619_()) {
            m_6596_();
        }
        return result;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        return ContainerHelper.m_18966_(items, slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        // The stack is stored first and then capped to m_6893_ in place, so the slot holds the
        // same object the caller passed.
        if (!stack.m_41619_() && stack.m_41613_() > m_6893_()) {
            stack.m_41764_(m_6893_());
        }
        m_6596_();
    }

    @Override
    public boolean m_6542_(Player player) {
        return Container.m_272074_(this, player);
    }

    @Override
    public void m_6211_() {
        items.clear();
        m_6596_();
    }
}
