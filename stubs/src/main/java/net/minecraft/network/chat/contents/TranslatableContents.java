// Stand-in for Minecraft's TranslatableContents: a language key and its arguments; no language files are read.
package net.minecraft.network.chat.contents;

import java.util.Arrays;
import java.util.Objects;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;

public class TranslatableContents implements ComponentContents {
    private final String key;
    private final Object[] args;

    public TranslatableContents(String key, Object[] args) {
        this.key = key;
        this.args = args == null ? new Object[0] : args.clone();
    }

    /** getKey */
    public String m_237508_() { return key; }

    /** The key, then each argument after a space. */
    @Override
    public String text() {
        // The game translates the key and fills its %s slots; here the raw key stays, with the
        // arguments trailing.
        StringBuilder sb = new StringBuilder(key);
        for (Object arg : args) sb.append(' ').append(arg instanceof Component c ? c.getString() : String.valueOf(arg));
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TranslatableContents t && key.equals(t.key) && Arrays.equals(args, t.args);
    }

    @Override
    public int hashCode() { return Objects.hash(key, Arrays.hashCode(args)); }

    @Override
    public String toString() { return "translation{key='" + key + "', args=" + Arrays.toString(args) + "}"; }
}
