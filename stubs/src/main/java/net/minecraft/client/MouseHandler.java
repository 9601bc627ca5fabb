// Stand-in for Minecraft's MouseHandler: cursor position and button presses routed to the screen with Forge's events.
package net.minecraft.client;

import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class MouseHandler {
    private final Minecraft minecraft;
    private double xpos;
    private double ypos;

    public MouseHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** onMove: the window is the GUI here, so positions are GUI coordinates */
    public void m_91561_(long window, double x, double y) {
        this.xpos = x;
        this.ypos = y;
    }

    /** onPress: action 1 presses; the screen gets the click unless MouseButtonPressed.Pre is cancelled */
    public void m_91530_(long window, int button, int action, int modifiers) {
        var screen = minecraft.f_91080_;
        if (action != 1 || screen == null) {
            return;
        }
        if (MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(screen, xpos, ypos, button))) {
            return;
        }
        screen.m_6375_(xpos, ypos, button);
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Post(screen, xpos, ypos, button));
    }

    /** xpos */
    public double m_91589_() {
        return xpos;
    }

    /** ypos */
    public double m_91594_() {
        return ypos;
    }
}
