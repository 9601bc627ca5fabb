// Stand-in for Mojang's DefaultVertexFormat: the formats used, by name.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    /** POSITION_COLOR_TEX */
    public static final VertexFormat f_85818_ = new VertexFormat("position_color_tex");
}
