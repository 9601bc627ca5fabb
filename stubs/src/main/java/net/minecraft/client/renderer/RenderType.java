// Stand-in for Minecraft's RenderType: named render types, no GL state.
package net.minecraft.client.renderer;

/**
 * Only a name is kept, unlike Minecraft's RenderType, which also carries vertex format, draw mode
 * and the GL state it sets.
 */
public class RenderType {
    private static final RenderType CUTOUT = new RenderType("cutout");
    private static final RenderType TRANSLUCENT = new RenderType("translucent");
    private static final RenderType LIGHTNING = new RenderType("lightning");

    private static final java.util.Map<net.minecraft.resources.ResourceLocation, RenderType> ENTITY_CUTOUT_NO_CULL = new java.util.HashMap<>();

    private final String name;

    protected RenderType(String name) {
        this.name = name;
    }

    /** cutout */
    public static RenderType m_110463_() {
        return CUTOUT;
    }

    /** translucent */
    public static RenderType m_110466_() {
        return TRANSLUCENT;
    }

    /** lightning: position-colour quads, translucent, no texture */
    public static RenderType m_110502_() {
        return LIGHTNING;
    }

    /** entityCutoutNoCull(texture): one type per texture */
    public static RenderType m_110458_(net.minecraft.resources.ResourceLocation texture) {
        return ENTITY_CUTOUT_NO_CULL.computeIfAbsent(texture, t -> new RenderType("entity_cutout_no_cull[" + t + "]"));
    }

    @Override
    public String toString() {
        return name;
    }
}
