// Stand-in for Minecraft's LevelReader: block reads plus light and sky queries.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelReader extends BlockGetter {
    /** isClientSide */
    boolean m_5776_();

    /** getMinBuildHeight */
    int m_141937_();

    /** getBrightness(layer, pos) */
    int m_45517_(LightLayer layer, BlockPos pos);

    /** getRawBrightness(pos, skyDarken) */
    int m_45524_(BlockPos pos, int skyDarken);

    /** canSeeSky */
    boolean m_45527_(BlockPos pos);

    /** isEmptyBlock */
    default boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }
}
