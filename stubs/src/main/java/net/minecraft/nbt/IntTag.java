// Stand-in for Minecraft's IntTag: an immutable int tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NumericTag {
    private final int data;

    IntTag(int data) { this.data = data; }

    public static IntTag valueOf(int data) { return new IntTag(data); }

    @Override public byte m_7060_() { return TAG_INT; }
    @Override public void m_6434_(DataOutput out) throws IOException { out.writeInt(data); }
    @Override public long m_7046_() { return (long) data; }
    @Override public int m_7047_() { return (int) data; }
    @Override public short m_7053_() { return (short) data; }
    @Override public byte m_7063_() { return (byte) data; }
    @Override public double m_7061_() { return data; }
    @Override public float m_7057_() { return (float) data; }
    @Override public Number m_8103_() { return data; }
    @Override public boolean equals(Object o) { return this == o || (o instanceof IntTag t && Integer.compare(data, t.data) == 0); }
    @Override public int hashCode() { return Integer.hashCode(data); }
    @Override public String toString() { return data + ""; }
}
