// Stand-in for Mojang's VertexConsumer: the vertex builder interface.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public interface VertexConsumer {
    /** vertex(double, double, double) */
    VertexConsumer m_5483_(double x, double y, double z);

    /** color(int, int, int, int) */
    VertexConsumer m_6122_(int r, int g, int b, int a);

    /** uv */
    VertexConsumer m_7421_(float u, float v);

    /** overlayCoords(int, int) */
    VertexConsumer m_7122_(int u, int v);

    /** uv2(int, int) */
    VertexConsumer m_7120_(int u, int v);

    /** normal(float, float, float) */
    VertexConsumer m_5601_(float x, float y, float z);

    /** endVertex */
    void m_5752_();

    /** color(float, float, float, float) */
    default VertexConsumer m_85950_(float r, float g, float b, float a) {
        return m_6122_((int) (r * 255f), (int) (g * 255f), (int) (b * 255f), (int) (a * 255f));
    }

    /** vertex(Matrix4f, float, float, float): position transformed by the matrix */
    default VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
        Vector4f v = matrix.transform(new Vector4f(x, y, z, 1f));
        return m_5483_(v.x(), v.y(), v.z());
    }
}
