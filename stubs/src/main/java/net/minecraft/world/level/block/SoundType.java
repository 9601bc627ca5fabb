// Stand-in for Minecraft's SoundType: a block's sound group, kept as its name only (no sound events).
package net.minecraft.world.level.block;

public class SoundType {
    /** WOOD */
    public static final SoundType f_56736_ = new SoundType("wood");
    /** GRASS */
    public static final SoundType f_56740_ = new SoundType("grass");
    /** STONE */
    public static final SoundType f_56742_ = new SoundType("stone");
    /** METAL */
    public static final SoundType f_56743_ = new SoundType("metal");
    /** GLASS */
    public static final SoundType f_56744_ = new SoundType("glass");
    /** WOOL */
    public static final SoundType f_56745_ = new SoundType("wool");
    /** SNOW */
    public static final SoundType f_56747_ = new SoundType("snow");
    /** CROP */
    public static final SoundType f_56758_ = new SoundType("crop");
    /** AMETHYST (SRG from memory) */
    public static final SoundType f_154654_ = new SoundType("amethyst");

    private final String name;

    public SoundType(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return "SoundType{" + name + "}"; }
}
