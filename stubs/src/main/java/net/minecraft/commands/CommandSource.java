// Stand-in for Minecraft's CommandSource: something that receives command output (a player, the console).
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

@FunctionalInterface
public interface CommandSource {
    /** NULL: drops everything */
    CommandSource f_80164_ = new CommandSource() {
        @Override public void m_213846_(Component message) {}
        @Override public boolean m_6999_() { return false; }
        @Override public boolean m_7028_() { return false; }
        @Override public boolean m_6102_() { return false; }
    };

    /** sendSystemMessage */
    void m_213846_(Component message);

    /** acceptsSuccess */
    default boolean m_6999_() { return true; }

    /** acceptsFailure */
    default boolean m_7028_() { return true; }

    /** shouldInformAdmins */
    default boolean m_6102_() { return true; }
}
