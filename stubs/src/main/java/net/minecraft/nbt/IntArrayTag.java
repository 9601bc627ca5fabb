// Stand-in for Minecraft's IntArrayTag: an int array tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class IntArrayTag extends CollectionTag<IntTag> {
    private int[] data;

    public IntArrayTag(int[] data) { this.data = data; }

    /** getAsIntArray: the live array */
    public int[] m_128648_() { return data; }

    @Override public byte m_7060_() { return TAG_INT_ARRAY; }
    @Override public byte m_7264_() { return TAG_INT; }
    @Override public Tag m_6426_() { return new IntArrayTag(data.clone()); }

    @Override public void m_6434_(DataOutput out) throws IOException {
        out.writeInt(data.length);
        for (int v : data) out.writeInt(v);
    }

    @Override public int size() { return data.length; }
    @Override public IntTag get(int i) { return IntTag.valueOf(data[i]); }

    @Override public IntTag set(int i, IntTag tag) {
        int old = data[i];
        data[i] = tag.m_7047_();
        return IntTag.valueOf(old);
    }

    @Override public void add(int i, IntTag tag) {
        int[] n = new int[data.length + 1];
        System.arraycopy(data, 0, n, 0, i);
        n[i] = tag.m_7047_();
        System.arraycopy(data, i, n, i + 1, data.length - i);
        data = n;
    }

    @Override public IntTag remove(int i) {
        int old = data[i];
        int[] n = new int[data.length - 1];
        System.arraycopy(data, 0, n, 0, i);
        System.arraycopy(data, i + 1, n, i, data.length - i - 1);
        data = n;
        return IntTag.valueOf(old);
    }

    @Override public boolean equals(Object o) { return this == o || (o instanceof IntArrayTag t && Arrays.equals(data, t.data)); }
    @Override public int hashCode() { return Arrays.hashCode(data); }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder("[I;");
        for (int i = 0; i < data.length; i++) sb.append(i == 0 ? "" : ",").append(data[i]);
        return sb.append(']').toString();
    }
}
