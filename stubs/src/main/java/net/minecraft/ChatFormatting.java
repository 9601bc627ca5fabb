// Stand-in for Minecraft's ChatFormatting: the colour and format codes.
package net.minecraft;

public enum ChatFormatting {
    /**
     * Only six codes exist here; Minecraft defines twenty-two.
     */
    GOLD('6', 0xFFAA00), GRAY('7', 0xAAAAAA),
    DARK_GRAY('8', 0x555555), GREEN('a', 0x55FF55),
    RED('c', 0xFF5555),
    RESET('r', null);

    public static final char PREFIX_CODE = '\u00a7';
    private final char code;
    private final Integer color;

    ChatFormatting(char code, Integer color) {
        this.code = code;
        this.color = color;
    }

    /** isColor */
    public boolean m_126664_() { return color != null; }

    @Override
    public String toString() { return "" + PREFIX_CODE + code; }
}
