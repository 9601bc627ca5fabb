// Stand-in for Minecraft's Component: chat text made of contents, a style and siblings; no language lookup.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;
import java.util.List;
import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component extends Message, FormattedText {
    /** getStyle */
    Style m_7383_();

    /** getContents */
    ComponentContents m_214077_();

    /** getSiblings */
    List<Component> m_7360_();

    /** The contents' text followed by every sibling's string (a translatable shows its key and arguments). */
    @Override
    default String getString() {
        StringBuilder sb = new StringBuilder(m_214077_().text());
        for (Component sibling : m_7360_()) sb.append(sibling.getString());
        return sb.toString();
    }

    /** literal */
    static MutableComponent m_237113_(String text) {
        return MutableComponent.m_237204_(new LiteralContents(text));
    }

    /** translatable */
    static MutableComponent m_237115_(String key) {
        return MutableComponent.m_237204_(new TranslatableContents(key, new Object[0]));
    }

    /** translatable with arguments */
    static MutableComponent m_237110_(String key, Object... args) {
        return MutableComponent.m_237204_(new TranslatableContents(key, args));
    }

    /** empty */
    static MutableComponent m_237119_() {
        return MutableComponent.m_237204_(ComponentContents.EMPTY);
    }
}
