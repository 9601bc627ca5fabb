// Stand-in for Minecraft's BlockStateProperties: the shared vanilla property constants the mod and stand-in use.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

/**
 * Only eleven of the game's shared block-state property constants are defined here; the game's
 * class holds many more.
 */
public class BlockStateProperties {
    /** OPEN */
    public static final BooleanProperty f_61446_ = BooleanProperty.m_61465_("open");
    /** LIT */
    public static final BooleanProperty f_61443_ = BooleanProperty.m_61465_("lit");
    /** POWERED */
    public static final BooleanProperty f_61448_ = BooleanProperty.m_61465_("powered");
    /** EAST (connection flag) */
    public static final BooleanProperty f_61369_ = BooleanProperty.m_61465_("east");
    /** WEST (connection flag) */
    public static final BooleanProperty f_61371_ = BooleanProperty.m_61465_("west");
    /** HORIZONTAL_AXIS */
    public static final EnumProperty<Direction.Axis> f_61364_ = EnumProperty.m_61598_("axis", Direction.Axis.class, Direction.Axis.X, Direction.Axis.Z);
    /** HORIZONTAL_FACING */
    public static final DirectionProperty f_61374_ = DirectionProperty.m_61549_("facing", Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);
    /** DOUBLE_BLOCK_HALF */
    public static final EnumProperty<DoubleBlockHalf> f_61401_ = EnumProperty.m_61587_("half", DoubleBlockHalf.class);
    /** AGE_3 */
    public static final IntegerProperty f_61407_ = IntegerProperty.m_61631_("age", 0, 3);
    /** AGE_7 */
    public static final IntegerProperty f_61409_ = IntegerProperty.m_61631_("age", 0, 7);
    /** MOISTURE */
    public static final IntegerProperty f_61423_ = IntegerProperty.m_61631_("moisture", 0, 7);
}
