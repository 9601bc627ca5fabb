// Stand-in for Minecraft's MapColor: the map colours blocks are given (ids and values not modelled).
package net.minecraft.world.level.material;

public class MapColor {
    /** NONE */
    public static final MapColor f_283808_ = new MapColor();
    /** WOOD */
    public static final MapColor f_283825_ = new MapColor();
    /** METAL */
    public static final MapColor f_283906_ = new MapColor();
    /** STONE */
    public static final MapColor f_283947_ = new MapColor();
    /** SNOW */
    public static final MapColor f_283811_ = new MapColor();
    /** COLOR_LIGHT_BLUE */
    public static final MapColor f_283743_ = new MapColor();

    private MapColor() {
    }
}
