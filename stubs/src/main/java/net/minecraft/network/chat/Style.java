// Stand-in for Minecraft's Style: a colour and the bold/italic/... flags, as ChatFormatting codes.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Objects;
import net.minecraft.ChatFormatting;

/**
 * Holds no click or hover event, insertion or font, which the game's Style also carries, so styles
 * that differ only there are not told apart.
 */
public final class Style {
    /** EMPTY */
    public static final Style f_131099_ = new Style(null, EnumSet.noneOf(ChatFormatting.class));

    private final ChatFormatting color;
    private final EnumSet<ChatFormatting> formats;

    private Style(ChatFormatting color, EnumSet<ChatFormatting> formats) {
        this.color = color;
        this.formats = formats;
    }

    /** isEmpty */
    public boolean m_131179_() { return color == null && formats.isEmpty(); }

    /** applyFormat: a colour replaces the colour, a format is added, RESET clears */
    public Style m_131157_(ChatFormatting format) {
        if (format == ChatFormatting.RESET) return f_131099_;
        if (format.m_126664_()) return new Style(format, formats);
        EnumSet<ChatFormatting> f = formats.isEmpty() ? EnumSet.noneOf(ChatFormatting.class) : EnumSet.copyOf(formats);
        f.add(format);
        return new Style(color, f);
    }

    @Override
    public boolean equals(Object o) { return o instanceof Style s && color == s.color && formats.equals(s.formats); }

    @Override
    public int hashCode() { return Objects.hash(color, formats); }

    @Override
    public String toString() { return "Style{color=" + (color == null ? "null" : color.name().toLowerCase()) + ", formats=" + formats + "}"; }
}
