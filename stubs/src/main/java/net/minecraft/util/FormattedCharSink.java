// Stand-in for Minecraft's FormattedCharSink: receives styled code points one by one.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSink {
    /** accept(position, style, codePoint); false stops the walk */
    boolean m_6411_(int position, Style style, int codePoint);
}
