// Stand-in for Mojang's BufferBuilder: records the vertices written between begin and end.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    /** One finished vertex: position, colour (0-255), uv, overlay, light and normal. */
    public record Vertex(float x, float y, float z, int r, int g, int b, int a, float u, float v,
                         int overlayU, int overlayV, int lightU, int lightV, float nx, float ny, float nz) {
    }

    private final List<Vertex> vertices = new ArrayList<>();
    private boolean building;
    private VertexFormat.Mode mode;
    private VertexFormat format;
    private float x, y, z, u, v, nx, ny, nz;
    private int r = 255, g = 255, b = 255, a = 255, overlayU, overlayV, lightU, lightV;

    /**
     * The capacity is ignored here, while Mojang's BufferBuilder allocates a buffer of that size.
     */
    public BufferBuilder(int capacity) {
    }

    /** begin */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        // Unlike Mojang's, begin does not throw when a batch is already being built.
        this.building = true;
        this.mode = mode;
        this.format = format;
        this.vertices.clear();
    }

    /** end: hands back the batch and empties the builder */
    public RenderedBuffer m_231175_() {
        // Unlike Mojang's, end does not throw when begin was never called.
        RenderedBuffer done = new RenderedBuffer(mode, format, List.copyOf(vertices));
        vertices.clear();
        building = false;
        return done;
    }

    /** building */
    public boolean m_85732_() {
        return building;
    }

    /** The vertices written since begin. */
    public List<Vertex> vertices() {
        return vertices;
    }

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        this.x = (float) x;
        this.y = (float) y;
        this.z = (float) z;
        return this;
    }

    @Override
    public VertexConsumer m_6122_(int r, int g, int b, int a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        this.u = u;
        this.v = v;
        return this;
    }

    @Override
    public VertexConsumer m_7122_(int u, int v) {
        this.overlayU = u;
        this.overlayV = v;
        return this;
    }

    @Override
    public VertexConsumer m_7120_(int u, int v) {
        this.lightU = u;
        this.lightV = v;
        return this;
    }

    @Override
    public VertexConsumer m_5601_(float x, float y, float z) {
        this.nx = x;
        this.ny = y;
        this.nz = z;
        return this;
    }

    @Override
    public void m_5752_() {
        vertices.add(new Vertex(x, y, z, r, g, b, a, u, v, overlayU, overlayV, lightU, lightV, nx, ny, nz));
        r = g = b = a = 255;
        u = v = nx = ny = nz = 0;
        overlayU = overlayV = lightU = lightV = 0;
    }

    /** A finished batch of vertices. */
    public record RenderedBuffer(VertexFormat.Mode mode, VertexFormat format, List<Vertex> vertices) {
    }
}
