/*
 * Holds a two-slot shredder inventory and turns dried tobacco leaves into shredded tobacco one
 * crank at a time. Each call to crank advances progress only while slot 0 holds a dried leaf and
 * slot 1 can still take four matching pieces, and any blocked call drops progress back to 0. The
 * ContainerData view hands progress and its maximum to TobaccoShredderMenu, and progress is saved
 * and loaded with the items under the ShredderProgress key.
 */
package net.zalsario.mod.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.zalsario.mod.init.ModBlockEntities;
import net.zalsario.mod.init.ModItems;
import net.zalsario.mod.menu.TobaccoShredderMenu;
import net.zalsario.mod.util.QualityHelper;

import org.jetbrains.annotations.Nullable;

public class TobaccoShredderBlockEntity extends BlockEntity implements Container, MenuProvider {
    // Slot 0: Input (Dried Leaves), Slot 1: Output (Shredded Tobacco)
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(2, ItemStack.f_41583_);
    private int progress = 0;
    /**
     * Eight unblocked cranks in a row turn one leaf into a batch; this value reaches the menu
     * through data index 1.
     */
    private final int maxProgress = 8;
    /**
     * Index 0 reads and writes progress, index 1 reads maxProgress, any other index reads 0, and
     * writes to any index other than 0 are dropped; the count of 2 matches these two indices.
     */
    protected final ContainerData data = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            switch (index) {
                case 0: return TobaccoShredderBlockEntity.this.progress;
                case 1: return maxProgress;
                default: return 0;
            }
        }

        @Override
        public void m_8050_(int index, int value) {
            switch (index) {
                case 0: TobaccoShredderBlockEntity.this.progress = value; break;
            }
        }

        @Override
        public int m_6499_() {
            return 2;
        }
    };

    public TobaccoShredderBlockEntity(BlockPos pPos, BlockState pState) {
        super(ModBlockEntities.TOBACCO_SHREDDER.get(), pPos, pState);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.zalsario.tobacco_shredder");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new TobaccoShredderMenu(pContainerId, pPlayerInventory, this, this.data);
    }

    /**
     * Nothing in this class advances progress except this method. The output checks run before
     * progress grows, so the finishing crank never has to check space again.
     */
    public void crank() {
        ItemStack input = items.get(0);
        ItemStack output = items.get(1);

        if (input.m_41619_() || !input.m_150930_(ModItems.DRIED_TOBACCO_LEAF.get())) {
            progress = 0;
            m_6596_();
            return;
        }

        // Read before the output check so the tolerance compare and a new stack's quality both use
        // this leaf's value.
        float leafQuality = QualityHelper.getQuality(input);

        // Check if output slot has compatible items (same quality) or is empty
        if (!output.m_41619_()) {
            boolean sameItem = output.m_150930_(ModItems.SHREDDED_TOBACCO.get());
            // Allow merging if quality is very close (allowing some float precision diff)
            boolean qualityMatch = Math.abs(QualityHelper.getQuality(output) - leafQuality) < 0.01f;

            // Room is checked for the whole batch of 4: with m_41613_() at 61 and m_41741_() at
            // 64, 65 exceeds 64 and the crank is refused, while 60 passes.
            if (!sameItem || !qualityMatch || output.m_41613_() + 4 > output.m_41741_()) {
                 // Output is blocked: reset progress
                 progress = 0;
                 m_6596_();
                 return;
            }
        }

        progress++;
        // On the eighth crank progress wraps to 0 and m_41774_(1) is applied to the input stack.
        if (progress >= maxProgress) {
            progress = 0;
            input.m_41774_(1);
            
            // Apply same quality to output
            if (output.m_41619_()) {
                // A fresh stack takes the leaf's exact quality; a merged stack keeps the quality
                // it already has, which may differ from the leaf by up to 0.01.
                ItemStack newOutput = new ItemStack(ModItems.SHREDDED_TOBACCO.get(), 4);
                QualityHelper.setQuality(newOutput, leafQuality);
                items.set(1, newOutput);
            } else {
                // Compatibility was checked above
                output.m_41769_(4);
            }
        }
        
        m_6596_();
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        // Clearing first means any slot the tag does not fill stays empty instead of keeping a
        // stale stack.
        this.items.clear();
        ContainerHelper.m_18980_(pTag, this.items);
        this.progress = pTag.m_128451_("ShredderProgress");
    }

    @Override
    protected void m_183515_(CompoundTag pTag) {
        super.m_183515_(pTag);
        ContainerHelper.m_18976_(pTag, this.items, true);
        pTag.m_128405_("ShredderProgress", this.progress);
    }

    // Container implementation
    @Override
    public int m_6643_() { return items.size(); }

    @Override
    public boolean m_7983_() {
        for (ItemStack stack : items) {
            if (!stack.m_41619_()) return false;
        }
        return true;
    }

    @Override
    public ItemStack m_8020_(int pSlot) { return items.get(pSlot); }

    @Override
    public ItemStack m_7407_(int pSlot, int pAmount) {
        ItemStack result = ContainerHelper.m_18969_(items, pSlot, pAmount);
        // Only a non-empty removal calls m_6596_; m_8016_ below returns the slot's stack through
        // the helper without calling it.
        if (!result.m_41619_()) {
            m_6596_();
        }
        return result;
    }

    @Override
    public ItemStack m_8016_(int pSlot) {
        return ContainerHelper.m_18966_(items, pSlot);
    }

    @Override
    public void m_6836_(int pSlot, ItemStack pStack) {
        items.set(pSlot, pStack);
        // The stack is stored first and trimmed afterward, so the trim acts on the same object now
        // held in slot pSlot.
        if (!pStack.m_41619_() && pStack.m_41613_() > this.m_6893_()) {
            pStack.m_41764_(this.m_6893_());
        }
        m_6596_();
    }

    @Override
    public boolean m_6542_(Player pPlayer) {
        return Container.m_272074_(this, pPlayer);
    }

    @Override
    public void m_6211_() {
        items.clear();
        m_6596_();
    }
}
