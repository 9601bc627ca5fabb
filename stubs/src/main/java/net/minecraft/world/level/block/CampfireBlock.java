// Stand-in for Minecraft's CampfireBlock: LIT and FACING states; no cooking block entity.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class CampfireBlock extends BaseEntityBlock {
    public static final BooleanProperty f_51227_ = BlockStateProperties.f_61443_;
    public static final DirectionProperty f_51230_ = BlockStateProperties.f_61374_;

    public CampfireBlock(boolean spawnParticles, int fireDamage, Properties properties) {
        // spawnParticles and fireDamage are ignored; the game keeps them for particles and contact
        // damage.
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_51227_, true).m_61124_(f_51230_, Direction.NORTH));
    }

    /** newBlockEntity: the cooking block entity is not modelled */
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return null;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // The game also defines SIGNAL_FIRE and WATERLOGGED.
        builder.m_61104_(f_51227_, f_51230_);
    }
}
