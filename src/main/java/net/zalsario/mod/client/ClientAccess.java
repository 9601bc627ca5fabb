/*
 * Opens a new EncyclopediaScreen on the client, titled from the item.zalsario.encyclopedia key.
 */
package net.zalsario.mod.client;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.zalsario.mod.client.screen.EncyclopediaScreen;

public class ClientAccess {
    public static void openEncyclopediaScreen() {
        Minecraft.m_91087_().m_91152_(new EncyclopediaScreen(Component.m_237115_("item.zalsario.encyclopedia")));
    }
}
