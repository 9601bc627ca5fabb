// Stand-in for Minecraft's Structure: a kind of structure (a village type); generation is not rebuilt.
package net.minecraft.world.level.levelgen.structure;

public abstract class Structure {
    protected Structure() {}
}
