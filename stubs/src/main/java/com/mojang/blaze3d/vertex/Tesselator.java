// Stand-in for Mojang's Tesselator: one shared BufferBuilder; end records the finished batch.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder(2097152);
    private final List<BufferBuilder.RenderedBuffer> drawn = new ArrayList<>();

    /** getInstance */
    public static Tesselator m_85913_() {
        return INSTANCE;
    }

    /** getBuilder */
    public BufferBuilder m_85915_() {
        return builder;
    }

    /** end: the batch is "drawn", i.e. kept in drawn() */
    public void m_85914_() {
        drawn.add(builder.m_231175_());
    }

    /** The batches ended so far, oldest first. */
    public List<BufferBuilder.RenderedBuffer> drawn() {
        return drawn;
    }
}
