// Stand-in for Minecraft's TextureAtlasSprite: a named sprite, no pixels.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    private final ResourceLocation atlasLocation;
    private final ResourceLocation name;

    public TextureAtlasSprite(ResourceLocation atlasLocation, ResourceLocation name) {
        this.atlasLocation = atlasLocation;
        this.name = name;
    }

    /** atlasLocation */
    public ResourceLocation m_247685_() {
        return atlasLocation;
    }

    /** The sprite's texture id. */
    public ResourceLocation name() {
        return name;
    }

    @Override
    public String toString() {
        return name.toString();
    }
}
