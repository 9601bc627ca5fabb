// Stand-in for FML's ModLifecycleEvent: base of the mod-bus loading stage events.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class ModLifecycleEvent extends Event implements IModBusEvent {
    public ModLifecycleEvent() {
    }
}
