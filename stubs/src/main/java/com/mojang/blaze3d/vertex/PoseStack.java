// Stand-in for Mojang's PoseStack: a real matrix stack on JOML.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poseStack = new ArrayDeque<>();

    public PoseStack() {
        poseStack.addLast(new Pose(new Matrix4f(), new Matrix3f()));
    }

    /** translate(double, double, double) */
    public void m_85837_(double x, double y, double z) {
        m_252880_((float) x, (float) y, (float) z);
    }

    /** translate(float, float, float) */
    public void m_252880_(float x, float y, float z) {
        poseStack.getLast().pose.translate(x, y, z);
    }

    /** scale */
    public void m_85841_(float x, float y, float z) {
        Pose last = poseStack.getLast();
        last.pose.scale(x, y, z);
        if (x == y && y == z) {
            if (x < 0) last.normal.scale(-1f);
        } else if (x != 0 && y != 0 && z != 0) {
            last.normal.scale(1f / x, 1f / y, 1f / z);
        }
    }

    /** mulPose */
    public void m_252781_(Quaternionf rotation) {
        Pose last = poseStack.getLast();
        last.pose.rotate(rotation);
        last.normal.rotate(rotation);
    }

    /** mulPoseMatrix */
    public void m_252931_(Matrix4f matrix) {
        poseStack.getLast().pose.mul(matrix);
    }

    /** pushPose */
    public void m_85836_() {
        Pose last = poseStack.getLast();
        poseStack.addLast(new Pose(new Matrix4f(last.pose), new Matrix3f(last.normal)));
    }

    /** popPose */
    public void m_85849_() {
        poseStack.removeLast();
    }

    /** last */
    public Pose m_85850_() {
        return poseStack.getLast();
    }

    /** clear: true when only the root pose is left */
    public boolean m_85851_() {
        return poseStack.size() == 1;
    }

    /** setIdentity */
    public void m_166856_() {
        Pose last = poseStack.getLast();
        last.pose.identity();
        last.normal.identity();
    }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        /** pose */
        public Matrix4f m_252922_() {
            return pose;
        }

        /** normal */
        public Matrix3f m_252943_() {
            return normal;
        }
    }
}
