// Stand-in for Minecraft's ComponentContents: what a component shows before its siblings.
package net.minecraft.network.chat;

public interface ComponentContents {
    ComponentContents EMPTY = new ComponentContents() {
        @Override public String text() { return ""; }
        @Override public String toString() { return "empty"; }
    };

    /** The plain text of these contents (translatable: the key with its arguments appended). */
    String text();
}
