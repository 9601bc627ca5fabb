// Stand-in for Minecraft's HumanoidModel: head, hat, body, arms and legs parts.
package net.minecraft.client.model;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends AgeableListModel<T> {
    /** head */
    public final ModelPart f_102808_;
    /** hat */
    public final ModelPart f_102809_;
    /** body */
    public final ModelPart f_102810_;
    /** rightArm */
    public final ModelPart f_102811_;
    /** leftArm */
    public final ModelPart f_102812_;
    /** rightLeg */
    public final ModelPart f_102813_;
    /** leftLeg */
    public final ModelPart f_102814_;

    public HumanoidModel(ModelPart root) {
        this.f_102808_ = root.m_171324_("head");
        this.f_102809_ = root.m_171324_("hat");
        this.f_102810_ = root.m_171324_("body");
        this.f_102811_ = root.m_171324_("right_arm");
        this.f_102812_ = root.m_171324_("left_arm");
        this.f_102813_ = root.m_171324_("right_leg");
        this.f_102814_ = root.m_171324_("left_leg");
    }

    @Override
    protected Iterable<ModelPart> m_5607_() {
        return List.of(f_102808_);
    }

    @Override
    protected Iterable<ModelPart> m_5608_() {
        return List.of(f_102810_, f_102811_, f_102812_, f_102813_, f_102814_, f_102809_);
    }

    /** setupAnim: the head follows the look angles (degrees to radians); limbs stay still */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Unlike the game, the head takes no crouch, swimming or elytra-flight adjustment; only
        // the look angles are applied.
        f_102808_.f_104204_ = netHeadYaw * ((float) Math.PI / 180f);
        f_102808_.f_104203_ = headPitch * ((float) Math.PI / 180f);
        f_102809_.m_104315_(f_102808_);
    }
}
