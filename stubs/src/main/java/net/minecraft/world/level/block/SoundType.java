// Stand-in for Minecraft's SoundType: a block's sound group, kept as volume and pitch only (no sound events).
package net.minecraft.world.level.block;

public class SoundType {
    /** WOOD */
    public static final SoundType f_56736_ = new SoundType("wood", 1.0F, 1.0F);
    /** GRASS */
    public static final SoundType f_56740_ = new SoundType("grass", 1.0F, 1.0F);
    /** STONE */
    public static final SoundType f_56742_ = new SoundType("stone", 1.0F, 1.0F);
    /** METAL */
    public static final SoundType f_56743_ = new SoundType("metal", 1.0F, 1.5F);
    /** GLASS */
    public static final SoundType f_56744_ = new SoundType("glass", 1.0F, 1.0F);
    /** WOOL */
    public static final SoundType f_56745_ = new SoundType("wool", 1.0F, 1.0F);
    /** SNOW */
    public static final SoundType f_56747_ = new SoundType("snow", 1.0F, 1.0F);
    /** CROP */
    public static final SoundType f_56758_ = new SoundType("crop", 1.0F, 1.0F);
    /** AMETHYST (SRG from memory) */
    public static final SoundType f_154654_ = new SoundType("amethyst", 1.0F, 1.0F);

    private final String name;
    private final float volume;
    private final float pitch;

    public SoundType(String name, float volume, float pitch) {
        this.name = name;
        this.volume = volume;
        this.pitch = pitch;
    }

    /** getVolume */
    public float m_56773_() { return volume; }

    /** getPitch */
    public float m_56774_() { return pitch; }

    @Override
    public String toString() { return "SoundType{" + name + "}"; }
}
