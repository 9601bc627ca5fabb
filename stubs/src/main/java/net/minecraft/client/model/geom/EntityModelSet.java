// Stand-in for Minecraft's EntityModelSet: bakes the known layers into ModelPart trees.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class EntityModelSet {
    private final Map<ModelLayerLocation, Supplier<ModelPart>> roots = new HashMap<>();

    /**
     * Only the two player layers are known here; the game fills every layer on resource reload.
     */
    public EntityModelSet() {
        roots.put(ModelLayers.f_171162_, () -> humanoid(true));
        // The slim layer reuses the wide tree, whereas the game pivots the slim arms and sleeves
        // at y 2.5.
        roots.put(ModelLayers.f_171166_, () -> humanoid(true));
    }

    /** Adds a layer (what RegisterLayerDefinitions does in the game). */
    public void register(ModelLayerLocation layer, Supplier<ModelPart> root) {
        roots.put(layer, root);
    }

    /** bakeLayer */
    public ModelPart m_171103_(ModelLayerLocation layer) {
        Supplier<ModelPart> root = roots.get(layer);
        if (root == null) {
            throw new IllegalArgumentException("No model for layer " + layer);
        }
        return root.get();
    }

    /** The humanoid part tree with the vanilla pivots; the player adds its outer-layer parts. */
    public static ModelPart humanoid(boolean player) {
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        parts.put("head", part(0, 0, 0));
        parts.put("hat", part(0, 0, 0));
        parts.put("body", part(0, 0, 0));
        parts.put("right_arm", part(-5, 2, 0));
        parts.put("left_arm", part(5, 2, 0));
        parts.put("right_leg", part(-1.9f, 12, 0));
        parts.put("left_leg", part(1.9f, 12, 0));
        if (player) {
            parts.put("ear", part(0, 0, 0));
            parts.put("cloak", part(0, 0, 0));
            parts.put("jacket", part(0, 0, 0));
            parts.put("right_sleeve", part(-5, 2, 0));
            parts.put("left_sleeve", part(5, 2, 0));
            parts.put("right_pants", part(-1.9f, 12, 0));
            parts.put("left_pants", part(1.9f, 12, 0));
        }
        return new ModelPart(parts);
    }

    private static ModelPart part(float x, float y, float z) {
        ModelPart p = new ModelPart(new HashMap<>());
        p.m_104227_(x, y, z);
        return p;
    }
}
