// Stand-in for Minecraft's StructureProcessor: a per-block template filter; none run in the stand-in.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public abstract class StructureProcessor {
}
