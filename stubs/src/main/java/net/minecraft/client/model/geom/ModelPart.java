// Stand-in for Minecraft's ModelPart: pivot, rotation, visibility and named children; no cubes.
package net.minecraft.client.model.geom;

import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import org.joml.Quaternionf;

/**
 * Lacks the game's cube list, skipDraw flag and initial pose, so a part here only holds a pose and
 * children.
 */
public final class ModelPart {
    /** x */
    public float f_104200_;
    /** y */
    public float f_104201_;
    /** z */
    public float f_104202_;
    /** xRot */
    public float f_104203_;
    /** yRot */
    public float f_104204_;
    /** zRot */
    public float f_104205_;
    /** visible */
    public boolean f_104207_ = true;
    private final Map<String, ModelPart> children;

    /**
     * Takes only the children, whereas the game's constructor also takes the list of cubes to
     * draw.
     */
    public ModelPart(Map<String, ModelPart> children) {
        this.children = children;
    }

    /** getChild */
    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    /** setPos */
    public void m_104227_(float x, float y, float z) {
        this.f_104200_ = x;
        this.f_104201_ = y;
        this.f_104202_ = z;
    }

    /** setRotation */
    public void m_171327_(float xRot, float yRot, float zRot) {
        this.f_104203_ = xRot;
        this.f_104204_ = yRot;
        this.f_104205_ = zRot;
    }

    /** copyFrom */
    public void m_104315_(ModelPart other) {
        m_104227_(other.f_104200_, other.f_104201_, other.f_104202_);
        m_171327_(other.f_104203_, other.f_104204_, other.f_104205_);
    }

    /** translateAndRotate: pivot in 1/16 block units, then Z-Y-X rotation */
    public void m_104299_(PoseStack poseStack) {
        poseStack.m_252880_(f_104200_ / 16f, f_104201_ / 16f, f_104202_ / 16f);
        if (f_104203_ != 0 || f_104204_ != 0 || f_104205_ != 0) {
            poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        }
    }

    /** render: the stand-in parts have no cubes, so only the children are walked */
    public void m_104301_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay) {
        if (!f_104207_) {
            return;
        }
        poseStack.m_85836_();
        m_104299_(poseStack);
        for (ModelPart child : children.values()) {
            child.m_104301_(poseStack, buffer, packedLight, packedOverlay);
        }
        poseStack.m_85849_();
    }
}
