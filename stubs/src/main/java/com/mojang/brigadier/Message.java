// Stand-in for Brigadier's Message: a piece of text a command system can show.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
