// Stand-in for Minecraft's MapColor: map colour ids (values recorded, not drawn).
package net.minecraft.world.level.material;

public class MapColor {
    private static final MapColor[] BY_ID = new MapColor[64];

    /** NONE */
    public static final MapColor f_283808_ = new MapColor(0, 0);
    /** WOOD */
    public static final MapColor f_283825_ = new MapColor(13, 9402184);
    /** METAL */
    public static final MapColor f_283906_ = new MapColor(6, 10987431);
    /** STONE */
    public static final MapColor f_283947_ = new MapColor(11, 7368816);
    /** SNOW */
    public static final MapColor f_283811_ = new MapColor(8, 16777215);
    /** COLOR_LIGHT_BLUE */
    public static final MapColor f_283743_ = new MapColor(17, 6724056);

    public final int f_283805_;
    public final int f_283871_;

    private MapColor(int id, int col) {
        this.f_283805_ = id;
        this.f_283871_ = col;
        BY_ID[id] = this;
    }

    /** byId */
    public static MapColor m_284175_(int id) {
        MapColor c = id >= 0 && id < BY_ID.length ? BY_ID[id] : null;
        return c == null ? f_283808_ : c;
    }
}
