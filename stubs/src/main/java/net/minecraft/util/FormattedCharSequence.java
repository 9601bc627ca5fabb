// Stand-in for Minecraft's FormattedCharSequence: styled text handed out code point by code point.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSequence {
    /** accept: feeds every code point to the sink, false if the sink stopped it */
    boolean m_13731_(FormattedCharSink sink);

    /** forward: the text in order, all in one style */
    static FormattedCharSequence m_13714_(String text, Style style) {
        return sink -> {
            for (int i = 0; i < text.length(); ) {
                int cp = text.codePointAt(i);
                if (!sink.m_6411_(i, style, cp)) return false;
                i += Character.charCount(cp);
            }
            return true;
        };
    }
}
