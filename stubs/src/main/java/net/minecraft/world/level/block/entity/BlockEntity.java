// Stand-in for Minecraft's BlockEntity: position, cached state, level link and NBT save/load hooks.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    @Nullable
    protected Level f_58857_;
    protected final BlockPos f_58858_;
    protected boolean f_58859_;
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos.m_7949_();
        this.blockState = state;
    }

    /** getType */
    public BlockEntityType<?> m_58903_() { return type; }

    /** getLevel */
    @Nullable
    public Level m_58904_() { return f_58857_; }

    /** setLevel */
    public void m_142339_(Level level) { this.f_58857_ = level; }

    /** getBlockPos */
    public BlockPos m_58899_() { return f_58858_; }

    /** getBlockState */
    public BlockState m_58900_() { return blockState; }

    /** setBlockState */
    public void m_155250_(BlockState state) { this.blockState = state; }

    /** load */
    public void m_142466_(CompoundTag tag) {
    }

    /** saveAdditional */
    protected void m_183515_(CompoundTag tag) {
    }

    /** saveWithoutMetadata */
    public CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    /** saveWithFullMetadata: the data plus id, x, y, z */
    public CompoundTag m_187480_() {
        CompoundTag tag = m_187482_();
        ResourceLocation id = ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(type);
        if (id != null) tag.m_128359_("id", id.toString());
        tag.m_128405_("x", f_58858_.m_123341_());
        tag.m_128405_("y", f_58858_.m_123342_());
        tag.m_128405_("z", f_58858_.m_123343_());
        return tag;
    }

    /** loadStatic: a block entity of the tag's "id" type at pos, loaded from the tag */
    @Nullable
    public static BlockEntity m_155241_(BlockPos pos, BlockState state, CompoundTag tag) {
        BlockEntityType<?> type = ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(new ResourceLocation(tag.m_128461_("id")));
        if (type == null) return null;
        BlockEntity be = type.m_155264_(pos, state);
        if (be != null) be.m_142466_(tag);
        return be;
    }

    /** setChanged: the stand-in saves nothing to disk, so only comparators would care (not modelled) */
    public void m_6596_() {
        if (f_58857_ != null && !blockState.m_60795_()) f_58857_.m_46717_(f_58858_, blockState.m_60734_());
    }

    /** getUpdateTag */
    public CompoundTag m_5995_() {
        return new CompoundTag();
    }

    /** getUpdatePacket: none by default */
    @Nullable
    public Packet<ClientGamePacketListener> m_58483_() {
        return null;
    }

    /** isRemoved */
    public boolean m_58901_() { return f_58859_; }

    /** setRemoved */
    public void m_7651_() { this.f_58859_ = true; }

    /** clearRemoved */
    public void m_6339_() { this.f_58859_ = false; }
}
