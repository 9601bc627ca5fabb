// Stand-in for Minecraft's TooltipFlag: whether tooltips are advanced (F3+H) and the player is in creative.
package net.minecraft.world.item;

public interface TooltipFlag {
    /** NORMAL */
    TooltipFlag.Default f_256752_ = new TooltipFlag.Default(false, false);
    /** ADVANCED */
    TooltipFlag.Default f_256730_ = new TooltipFlag.Default(true, false);

    /** isAdvanced */
    boolean m_7050_();

    /** isCreative */
    boolean m_257552_();

    record Default(boolean advanced, boolean creative) implements TooltipFlag {
        @Override
        public boolean m_7050_() {
            return advanced;
        }

        @Override
        public boolean m_257552_() {
            return creative;
        }
    }
}
