// Stand-in for Minecraft's TextureAtlasSprite: a named sprite, no pixels.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    private final ResourceLocation name;

    public TextureAtlasSprite(ResourceLocation name) {
        this.name = name;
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
