// Stand-in for Minecraft's MultiBufferSource: a buffer per render type; BufferSource records vertices.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

public interface MultiBufferSource {
    /** immediate */
    static BufferSource m_109898_(BufferBuilder builder) {
        return new BufferSource(builder, new LinkedHashMap<>());
    }

    /** getBuffer */
    VertexConsumer m_6299_(RenderType type);

    /** Keeps one recording BufferBuilder per render type asked for. */
    class BufferSource implements MultiBufferSource {
        protected final BufferBuilder builder;
        protected final Map<RenderType, BufferBuilder> fixedBuffers;

        protected BufferSource(BufferBuilder builder, Map<RenderType, BufferBuilder> fixedBuffers) {
            this.builder = builder;
            this.fixedBuffers = fixedBuffers;
        }

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            BufferBuilder b = fixedBuffers.computeIfAbsent(type, t -> new BufferBuilder(256));
            if (!b.m_85732_()) {
                b.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85818_);
            }
            return b;
        }

        /** The buffers handed out so far, by render type. */
        public Map<RenderType, BufferBuilder> buffers() {
            return fixedBuffers;
        }
    }
}
