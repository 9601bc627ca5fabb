// Stand-in for Minecraft's EndTag: the type-0 marker of an empty list and of a compound's end.
package net.minecraft.nbt;

import java.io.DataOutput;

public class EndTag implements Tag {
    public static final EndTag INSTANCE = new EndTag();

    private EndTag() {}

    @Override public byte m_7060_() { return TAG_END; }
    @Override public Tag m_6426_() { return this; }
    @Override public void m_6434_(DataOutput out) {}
    @Override public String toString() { return "END"; }
}
