// Stand-in for FML's IModBusEvent: marker for events posted on a mod's own bus.
package net.minecraftforge.fml.event;

public interface IModBusEvent {
}
