// Stand-in for Minecraft's PostChain: a named post effect, nothing is processed.
package net.minecraft.client.renderer;

public class PostChain {
    private final String name;

    public PostChain(String name) {
        this.name = name;
    }

    /** getName: the effect's id as given to loadEffect */
    public String m_110022_() {
        return name;
    }
}
