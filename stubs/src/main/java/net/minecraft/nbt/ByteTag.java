// Stand-in for Minecraft's ByteTag: an immutable byte tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ByteTag extends NumericTag {
    private final byte data;

    ByteTag(byte data) { this.data = data; }

    public static ByteTag valueOf(byte data) { return new ByteTag(data); }

    public static ByteTag valueOf(boolean data) { return new ByteTag((byte) (data ? 1 : 0)); }

    @Override public byte m_7060_() { return TAG_BYTE; }
    @Override public void m_6434_(DataOutput out) throws IOException { out.writeByte(data); }
    @Override public long m_7046_() { return (long) data; }
    @Override public int m_7047_() { return (int) data; }
    @Override public short m_7053_() { return (short) data; }
    @Override public byte m_7063_() { return (byte) data; }
    @Override public double m_7061_() { return data; }
    @Override public float m_7057_() { return (float) data; }
    @Override public Number m_8103_() { return data; }
    @Override public boolean equals(Object o) { return this == o || (o instanceof ByteTag t && Byte.compare(data, t.data) == 0); }
    @Override public int hashCode() { return Byte.hashCode(data); }
    @Override public String toString() { return data + "b"; }
}
